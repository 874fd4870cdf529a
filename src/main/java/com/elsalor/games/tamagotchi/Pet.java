package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * TODO
 */
public class Pet
{
	public Pet(Resources res)
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public int getX()
	{
		return 0;
	}

	public int getY()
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

	public boolean isVisible()
	{
		return true;
	}

	public void setVisible(boolean visible)
	{
	}

	public void animate(float x, float y)
	{
	}

	public void goAt(float x)
	{
	}

	public void goEat(float x, float y)
	{
	}

	public void goSleep(float x, float y)
	{
	}

	public void goShower(float x)
	{
	}

	public void goPooh(float x, float y)
	{
	}

	public void goFishing()
	{
	}

	public void goHunt()
	{
	}

	public void goSpaceArea(float x, float y)
	{
	}

	public void cancelAction()
	{
	}

	public boolean isReady()
	{
		return false;
	}

	public void setReady(boolean ready)
	{
	}
}
