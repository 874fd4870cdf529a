/*
 * Hit tests for taps: a point is inside when it lies in the box from (x, y) to (x + width, y +
 * height), with all four edges counting, and a bitmap can lend its own size as that box.
 */
package com.elsalor.games.tamagotchi.graphics;

import android.graphics.Bitmap;

/**
 * Tells whether a touch falls inside a rectangle.
 */
public class TouchIt
{
	public static boolean isTouch(int height, int width, float x, float y, float touchX, float touchY)
	{
		return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
	}

	public static boolean isTouch(Bitmap b, float x, float y, float touchX, float touchY)
	{
		return isTouch(b.getHeight(), b.getWidth(), x, y, touchX, touchY);
	}
}
