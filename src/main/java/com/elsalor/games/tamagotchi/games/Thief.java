package com.elsalor.games.tamagotchi.games;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.Element;
import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * A thief of the thief game: walks in from the right edge on the grass; the first touch stuns it
 * a second, the second kills it.
 */
public class Thief extends Element
{
	private int hits = 0;
	private long stunElapsed = 0;
	private Sounds sounds;

	public Thief(Resources res)
	{
		sounds = Sounds.getInstance();
		ItemA = graphics.getThief();
		ItemB = graphics.getThiefStunned();
		// Starts just past the right edge and walks left.
		x = device.getWidth();
		// feet between 60% and 95% of the height
		y = (float) (device.getHeight()*(0.6 + Math.random()*0.35) - ItemA.getHeight());
	}

	@Override
	public void draw(Canvas canvas)
	{
		// While stunned, the thief stays in place and shows the stunned bitmap.
		boolean stun = stunElapsed > SystemClock.uptimeMillis();
		if(!stun)
			x -= device.speedNormal();
		// neither dead nor off the left edge
		if(hits < 2 && x + ItemA.getWidth() > 0)
			canvas.drawBitmap(stun ? ItemB : ItemA, x, y, paint);
	}

	public void touch()
	{
		// Touches after the second still count up but have no effect.
		hits++;
		if(hits == 1)
		{
			// Stunned for 1000 ms from this touch.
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
		// Only a thief that escaped alive past the left edge is out. A dead one is not.
		return hits < 2 && x + ItemA.getWidth() < 0;
	}
}
