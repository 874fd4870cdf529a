package com.elsalor.games.tamagotchi;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The sign at the left edge: the way to space and back.
 */
public class LeftPanel
{
	private Bitmap panel;
	private int x, y;

	public LeftPanel()
	{
		panel = Graphics.GetInstance().getLeftpanel();
		x = 0;
		y = Device.getInstance().getHeight() * 75 / 100;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(panel, x, y, null);
	}

	public boolean isTouch(int touchX, int touchY)
	{
		return TouchIt.isTouch(panel, x, y, touchX, touchY);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return panel.getWidth();
	}

	public int getHeight()
	{
		return panel.getHeight();
	}
}
