package com.elsalor.games.tamagotchi;

import android.graphics.Canvas;

/**
 * TODO
 */
public class TutoFirstLaunch
{
	public TutoFirstLaunch()
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public boolean goNext()
	{
		return false;
	}
}
