package com.elsalor.games.tamagotchi.games;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * TODO
 */
public class ColorBirds
{
	public ColorBirds(Resources res)
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public boolean verif(MotionEvent event)
	{
		return false;
	}

	public boolean isColor()
	{
		return false;
	}

	public boolean isFinal()
	{
		return true;
	}
}
