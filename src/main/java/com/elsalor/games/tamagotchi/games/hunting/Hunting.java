package com.elsalor.games.tamagotchi.games.hunting;

import android.graphics.Canvas;

/**
 * TODO
 */
public class Hunting
{
	public Hunting()
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public void onTouchEvent(float x, float y)
	{
	}
}
