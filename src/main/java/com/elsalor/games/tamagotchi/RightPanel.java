package com.elsalor.games.tamagotchi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The sign at the right edge, the way to the meadow; flipped, it stands mirrored at the left
 * edge as the way home.
 */
public class RightPanel
{
	private Bitmap panel;
	private int x, y;

	public RightPanel(boolean flip)
	{
		Device device = Device.getInstance();
		panel = Graphics.GetInstance().getRightpanel();
		if(flip)
		{
			Matrix matrix = new Matrix();
			matrix.setScale(-1, 1);
			panel = Bitmap.createBitmap(panel, 0, 0, panel.getWidth(), panel.getHeight(), matrix, true);
			x = 0;
		}
		else
			x = device.getWidth() - panel.getWidth();
		y = device.getHeight() * 75 / 100;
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
}
