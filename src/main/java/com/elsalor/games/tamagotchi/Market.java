package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

/**
 * The shop icon at the top right; pressed from the tap that opens the market until it closes.
 */
public class Market extends Element
{
	public Market(Resources res)
	{
		ItemA = graphics.getMarket();
		ItemB = graphics.getMarketPressed();
		// A margin of 10 scaled pixels from the top and right edges.
		x = (float) (device.getWidth() - ItemA.getWidth() - 10*device.getCoefreal());
		y = (float) (10*device.getCoefreal());
	}

	@Override
	public void draw(Canvas canvas)
	{
		// use shows the pressed image; the panel's close button clears it.
		canvas.drawBitmap(use ? ItemB : ItemA, x, y, paint);
	}

	public void clic(boolean clic)
	{
		use = clic;
	}
}
