/*
 * Draws one fixed bitmap, the hut, at a spot set once from the screen size.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * The hut where the pet sleeps.
 */
public class Hut extends Element
{
	public Hut(Resources res)
	{
		ItemA = graphics.getHut();
		x = device.getWidth() * 80 / 100;
		// The hut's bottom edge sits at 65% of the screen height.
		y = device.getHeight() * 65 / 100 - ItemA.getHeight();
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(ItemA, x, y, paint);
	}
}
