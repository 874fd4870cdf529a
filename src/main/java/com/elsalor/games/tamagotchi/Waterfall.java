/*
 * Draws the waterfall, switching between its two frames by the index definePos sets; it stands at
 * 41% of the screen width with its bottom at 62% of the height.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * The waterfall where the pet showers; its two frames alternate.
 */
public class Waterfall extends Element
{
	public Waterfall(Resources res)
	{
		ItemA = graphics.getWaterfalla();
		ItemB = graphics.getWaterfallb();
		normal.add(ItemA);
		normal.add(ItemB);
		x = device.getWidth() * 41 / 100;
		y = device.getHeight() * 62 / 100 - ItemA.getHeight();
	}

	@Override
	public void draw(Canvas canvas)
	{
		definePos();
		canvas.drawBitmap(normal.get(pos), x, y, paint);
	}
}
