/*
 * Draws one fixed bitmap, the sun, at a spot set once from the screen size.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * The sun in the sky.
 */
public class Sun extends Element
{
	public Sun(Resources res)
	{
		ItemA = graphics.getSun();
		x = device.getWidth() * 62 / 100;
		// Its top sits 3% of the screen height below the top edge.
		y = device.getHeight() * 3 / 100;
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(ItemA, x, y, paint);
	}
}
