package com.elsalor.games.tamagotchi.games;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * TODO
 */
public class Soap
{
	public Soap(Resources res, Context context)
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public float getX()
	{
		return 0;
	}

	public float getY()
	{
		return 0;
	}

	public int getWidth()
	{
		return 0;
	}

	public int getHeight()
	{
		return 0;
	}

	public void touch()
	{
	}

	public boolean isOut()
	{
		return false;
	}
}
