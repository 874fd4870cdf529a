package com.elsalor.games.tamagotchi.games;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * A thief of the thief game: walks in from the right edge on the grass; the first touch stuns it
 * a second, the second kills it.
 */
public class Thief
{
	private Bitmap thief, thiefStunned;
	private float x, y;
	private int hits = 0;
	private long stunElapsed = 0;
	private Device device;
	private Sounds sounds;

	public Thief(Resources res)
	{
		device = Device.getInstance();
		sounds = Sounds.getInstance();
		thief = Graphics.GetInstance().getThief();
		thiefStunned = Graphics.GetInstance().getThiefStunned();
		x = device.getWidth();
		// feet between 60% and 95% of the height
		y = (float) (device.getHeight()*(0.6 + Math.random()*0.35) - thief.getHeight());
	}

	public void draw(Canvas canvas)
	{
		boolean stun = stunElapsed > SystemClock.uptimeMillis();
		if(!stun)
			x -= device.speedNormal();
		// neither dead nor off the left edge
		if(hits < 2 && x + thief.getWidth() > 0)
			canvas.drawBitmap(stun ? thiefStunned : thief, x, y, null);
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
		return thief.getWidth();
	}

	public int getHeight()
	{
		return thief.getHeight();
	}

	public void touch()
	{
		hits++;
		if(hits == 1)
		{
			stunElapsed = SystemClock.uptimeMillis() + 1000;
			sounds.thiefstun();
		}
		else if(hits == 2)
		{
			sounds.thiefdead();
			// off the screen: no longer touched
			y = -device.getHeight();
		}
	}

	public boolean isOut()
	{
		return hits < 2 && x + thief.getWidth() < 0;
	}
}
