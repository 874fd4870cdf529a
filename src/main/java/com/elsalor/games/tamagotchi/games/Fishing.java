package com.elsalor.games.tamagotchi.games;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * TODO
 */
public class Fishing
{
	public Fishing(Resources res)
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public void onTouchEvent(float x, float y)
	{
	}
}
