package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.sounds.Sounds;

import java.util.Random;

/**
 * A green star lying on the grass; the first tap on it adds one to the player's stars.
 */
public class Stars
{
	private Bitmap star;
	private float x, y;

	public Stars(Resources res)
	{
		Device device = Device.getInstance();
		Random random = new Random();
		star = Graphics.GetInstance().getStarGreen();
		x = random.nextInt(device.getWidth() - star.getWidth());
		// the grass, from 60% to 95% of the height
		y = device.getHeight()*6/10 + random.nextInt(device.getHeight()*35/100 - star.getHeight());
	}

	public void draw(Canvas canvas)
	{
		if(x >= 0)
			canvas.drawBitmap(star, x, y, null);
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public int getWidth()
	{
		return star.getWidth();
	}

	public int getHeight()
	{
		return star.getHeight();
	}

	public void take()
	{
		Sounds.getInstance().starsgreen();
		Update.getInstance().getCountStars().addstars(1);
		// a taken star waits off the screen, where no tap reaches it again
		x = -star.getWidth() - 1;
	}
}
