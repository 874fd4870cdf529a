package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * TODO
 */
public class Fruit
{
	public Fruit(Resources res)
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

	public void animate()
	{
	}

	public boolean iseat()
	{
		return false;
	}

	public void eat()
	{
	}
}
