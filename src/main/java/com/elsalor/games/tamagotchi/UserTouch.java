package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.graphics.Graphics;

/**
 * Marks where the finger touched, for 300 ms.
 */
public class UserTouch
{
	private Bitmap mark;
	private float x, y;
	private long elapsed = 0;

	public UserTouch(Resources res)
	{
		mark = Graphics.GetInstance().getUserTouch();
	}

	public void touch(float x, float y)
	{
		this.x = x - mark.getWidth() / 2;
		this.y = y - mark.getHeight() / 2;
		elapsed = SystemClock.uptimeMillis() + 300;
	}

	public void draw(Canvas canvas)
	{
		if(elapsed >= SystemClock.uptimeMillis())
			canvas.drawBitmap(mark, x, y, null);
	}
}
