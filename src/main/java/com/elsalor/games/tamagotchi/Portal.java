package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The portal on the grass: the way to the fishing lake and back.
 */
public class Portal extends Element
{
	public Portal(Resources res)
	{
		ItemA = graphics.getPortal();
		// Top left at 42% of the width and 78% of the height.
		x = device.getWidth() * 42 / 100;
		y = device.getHeight() * 78 / 100;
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
