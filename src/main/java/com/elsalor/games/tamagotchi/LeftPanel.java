package com.elsalor.games.tamagotchi;

import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The sign at the left edge: the way to space and back.
 */
public class LeftPanel extends Element
{
	public LeftPanel()
	{
		ItemA = graphics.getLeftpanel();
		x = 0;
		// Top at 75% of the height; RightPanel keeps this y and, flipped, this x.
		y = device.getHeight() * 75 / 100;
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(ItemA, x, y, paint);
	}

	public boolean isTouch(int touchX, int touchY)
	{
		return TouchIt.isTouch(ItemA, x, y, touchX, touchY);
	}
}
