/*
 * Draws a marker centred on the last touch: touch stores the point and an uptime deadline, and
 * draw paints the marker only until that deadline passes.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.SystemClock;

/**
 * Marks where the finger touched, for 300 ms.
 */
public class UserTouch extends Element
{
	/**
	 * Uptime deadline; 0 keeps the marker hidden before the first touch.
	 */
	private long elapsed = 0;

	public UserTouch(Resources res)
	{
		ItemA = graphics.getUserTouch();
	}

	public void touch(float x, float y)
	{
		this.x = x - ItemA.getWidth() / 2;
		this.y = y - ItemA.getHeight() / 2;
		elapsed = SystemClock.uptimeMillis() + 300;
	}

	@Override
	public void draw(Canvas canvas)
	{
		if(elapsed >= SystemClock.uptimeMillis())
			canvas.drawBitmap(ItemA, x, y, paint);
	}
}
