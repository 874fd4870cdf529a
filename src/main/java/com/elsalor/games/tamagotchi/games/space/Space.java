package com.elsalor.games.tamagotchi.games.space;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * TODO
 */
public class Space
{
	public Space()
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public void onTouchEvent(MotionEvent event)
	{
	}
}
