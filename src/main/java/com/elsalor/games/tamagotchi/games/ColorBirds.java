/*
 * Sends a bird over the sky and lets a touch colour it: draw waits for an uptime deadline 30 s
 * ahead, then starts the bird off the left edge, moves it each frame and ends the flight past the
 * right edge, while verif colours a grey bird in flight, counts it and plays a sound.
 */
package com.elsalor.games.tamagotchi.games;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;
import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * Every 30 s a grey bird crosses the sky from left to right; a touch colours it.
 */
public class ColorBirds
{
	private Bitmap[] birds;
	private float x, y;
	// 0 grey, 1 to 6 coloured
	private int color = 0;
	private boolean fly = false;
	private long nextElapsed;
	private Device device;
	private Update update;
	private Sounds sounds;

	public ColorBirds(Resources res)
	{
		birds = Graphics.GetInstance().getBirds();
		device = Device.getInstance();
		update = Update.getInstance();
		sounds = Sounds.getInstance();
		nextElapsed = SystemClock.uptimeMillis() + 30000;
	}

	public void draw(Canvas canvas)
	{
		if(!fly)
		{
			if(nextElapsed > SystemClock.uptimeMillis())
				return;
			nextElapsed = SystemClock.uptimeMillis() + 30000;
			fly = true;
			x = -birds[0].getWidth();
			// The height is 5% to 35% of the screen; a random 0.5 on 480 pixels gives 0.2*480 =
			// 96.
			y = (float) (device.getHeight()*(0.05 + Math.random()*0.3));
		}
		x += device.speedNormal();
		if(x >= device.getWidth())
		{
			fly = false;
			color = 0;
		}
		else
			canvas.drawBitmap(birds[color], x, y, null);
	}

	public boolean verif(MotionEvent event)
	{
		if(!fly || color != 0 || !TouchIt.isTouch(birds[0], x, y, event.getX(), event.getY()))
			return false;
		// Math.random() stays below 1, so the index is 1 to 6 and birds[0] stays the grey one.
		color = 1 + (int) (Math.random()*6);
		update.setNbr_birds(update.getNbr_birds() + 1);
		sounds.birds();
		return true;
	}

	public boolean isColor()
	{
		return color != 0;
	}

	public boolean isFinal()
	{
		return !fly;
	}
}
