package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.Graphics;

/**
 * The sun in the sky.
 */
public class Sun
{
	private Bitmap sun;
	private float x, y;

	public Sun(Resources res)
	{
		Device device = Device.getInstance();
		sun = Graphics.GetInstance().getSun();
		x = device.getWidth() * 62 / 100;
		y = device.getHeight() * 3 / 100;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(sun, x, y, null);
	}
}
