/*
 * Runs the butterfly meadow: start fills a level with butterflies, draw moves and flaps them each
 * frame, and onTouchEvent catches a touched one, opens the next level once all are caught, or
 * leaves through the right panel. draw and onTouchEvent are synchronized so a touch never changes
 * the list while draw walks it.
 */
package com.elsalor.games.tamagotchi.games.hunting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.RightPanel;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;

import java.util.Random;
import java.util.Vector;

/**
 * The meadow: level n has n+2 butterflies to catch; the mirrored sign leads home.
 */
public class Hunting
{
	private Graphics graphics;
	private Device device;
	private Update update;
	private Paint paint;
	private RightPanel rightPanel;
	private Random random = new Random();
	private Vector<Butterfly> butterflies = new Vector<Butterfly>();
	private int level;

	private static class Butterfly
	{
		Bitmap[] frames;
		float x, y, vx, vy;
	}

	public Hunting()
	{
		graphics = Graphics.GetInstance();
		device = Device.getInstance();
		update = Update.getInstance();
		paint = new Paint();
		paint.setFilterBitmap(true);
		rightPanel = new RightPanel(true);
		start(1);
	}

	/**
	 * Lets the butterflies of level n fly, their colours in turn.
	 */
	private void start(int n)
	{
		level = n;
		butterflies.clear();
		Bitmap[][] colours = { graphics.getButterfly(), graphics.getButterflypurple(), graphics.getButterflyyellow() };
		for(int i = 0; i < n + 2; i++)
		{
			Butterfly b = new Butterfly();
			// Colours go in turn, so level 1 has one of each and level 2 adds a fourth in the
			// first colour.
			b.frames = colours[i % 3];
			b.x = random.nextInt(device.getWidth() - b.frames[0].getWidth());
			b.y = device.getHeight() / 10 + random.nextInt(device.getHeight() / 2);
			butterflies.add(b);
		}
	}

	public synchronized void draw(Canvas canvas)
	{
		canvas.drawBitmap(graphics.getBackgroundHunting(), 0, 0, paint);
		rightPanel.draw(canvas);
		// Alternates frames 0 and 1 every 150 ms of uptime.
		int frame = (int) (SystemClock.uptimeMillis() / 150 % 2);
		int speed = device.speedNormal();
		for(Butterfly b : butterflies)
		{
			// now and then a new way, kept in the sky over the signs
			if(random.nextInt(20) == 0)
			{
				// About one frame in twenty picks a new velocity between -speed and +speed on each
				// axis.
				b.vx = (random.nextFloat() * 2 - 1) * speed;
				b.vy = (random.nextFloat() * 2 - 1) * speed;
			}
			b.x = Math.max(0, Math.min(device.getWidth() - b.frames[0].getWidth(), b.x + b.vx));
			b.y = Math.max(device.getHeight() / 10, Math.min(device.getHeight() * 6 / 10, b.y + b.vy));
			canvas.drawBitmap(b.frames[frame], b.x, b.y, paint);
		}
	}

	public synchronized void onTouchEvent(float x, float y)
	{
		for(Butterfly b : butterflies)
			if(TouchIt.isTouch(b.frames[0], b.x, b.y, x, y))
			{
				// The return right after this removal keeps the for-each from stepping on over a
				// changed list.
				butterflies.remove(b);
				if(butterflies.isEmpty())
				{
					start(level + 1);
					// start has already raised level, so clearing level 1 records 2 unless the
					// stored value is already higher.
					update.setLevelButterFly(Math.max(update.getLevelButterFly(), level));
					update.getCountStars().addstars(1);
				}
				return;
			}
		if(rightPanel.isTouch((int) x, (int) y))
		{
			update.setHunting(false);
			start(1);
		}
	}
}
