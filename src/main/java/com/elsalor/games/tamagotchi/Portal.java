package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The portal on the grass: the way to the fishing lake and back.
 */
public class Portal
{
	private Bitmap portal;
	private int x, y;

	public Portal(Resources res)
	{
		Device device = Device.getInstance();
		portal = Graphics.GetInstance().getPortal();
		x = device.getWidth() * 42 / 100;
		y = device.getHeight() * 78 / 100;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(portal, x, y, null);
	}

	public boolean isTouch(int touchX, int touchY)
	{
		return TouchIt.isTouch(portal, x, y, touchX, touchY);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
