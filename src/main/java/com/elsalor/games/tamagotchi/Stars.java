package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.sounds.Sounds;

import java.util.Random;

/**
 * A green star lying on the grass; the first tap on it adds one to the player's stars.
 */
public class Stars extends Element
{
	public Stars(Resources res)
	{
		Random random = new Random();
		ItemA = graphics.getStarGreen();
		// The screen must be wider than the star, and the grass band taller, else nextInt throws.
		x = random.nextInt(device.getWidth() - ItemA.getWidth());
		// the grass, from 60% to 95% of the height
		y = device.getHeight()*6/10 + random.nextInt(device.getHeight()*35/100 - ItemA.getHeight());
	}

	@Override
	public void draw(Canvas canvas)
	{
		// A taken star has x below zero and is no longer drawn.
		if(x >= 0)
			canvas.drawBitmap(ItemA, x, y, paint);
	}

	public void take()
	{
		Sounds.getInstance().starsgreen();
		update.getCountStars().addstars(1);
		// a taken star waits off the screen, where no tap reaches it again
		x = -ItemA.getWidth() - 1;
	}
}
