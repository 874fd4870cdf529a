package com.elsalor.games.tamagotchi.games;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.Portal;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;
import com.elsalor.games.tamagotchi.sounds.Sounds;

import java.util.Random;

/**
 * The lake: three fish swim across, a tap catches one, the portal leads home.
 */
public class Fishing
{
	private Graphics graphics;
	private Device device;
	private Update update;
	private Paint paint;
	private Portal portal;
	private Random random = new Random();
	private Fish[] fish = new Fish[3];

	private static class Fish
	{
		Bitmap bitmap;
		float x, y, speed;
	}

	public Fishing(Resources res)
	{
		graphics = Graphics.GetInstance();
		device = Device.getInstance();
		update = Update.getInstance();
		paint = new Paint();
		paint.setFilterBitmap(true);
		portal = new Portal(res);
		for(int i = 0; i < fish.length; i++)
		{
			// newFish puts the fish at an edge. The line below then places it fully on screen,
			// which needs the screen wider than the fish.
			fish[i] = newFish();
			// the first ones already swim in the lake
			fish[i].x = random.nextInt(device.getWidth() - fish[i].bitmap.getWidth());
		}
	}

	/**
	 * A fish of a random kind coming in from the left or the right edge, above the portal.
	 */
	private Fish newFish()
	{
		Fish f = new Fish();
		f.bitmap = graphics.getListFish().get(random.nextInt(graphics.getListFish().size()));
		// Top edge from 10% of the height, with the bottom edge above 70%. This needs 60% of the
		// height to exceed the fish height, or nextInt throws.
		f.y = device.getHeight() / 10 + random.nextInt(device.getHeight() * 6 / 10 - f.bitmap.getHeight());
		// One, two or three times the low speed.
		f.speed = device.speedLow() * (1 + random.nextInt(3));
		if(random.nextBoolean())
		{
			// Enters from the left, fully hidden, and swims right.
			f.x = -f.bitmap.getWidth();
		}
		else
		{
			// Enters from the right edge. The negative speed makes it swim left.
			f.x = device.getWidth();
			f.speed = -f.speed;
		}
		return f;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(graphics.getBackgroundFishing(), 0, 0, paint);
		portal.draw(canvas);
		for(int i = 0; i < fish.length; i++)
		{
			Fish f = fish[i];
			f.x += f.speed;
			// A fish fully past either edge is replaced, and the new one is drawn in the same
			// frame.
			if(f.x > device.getWidth() || f.x < -f.bitmap.getWidth())
				fish[i] = f = newFish();
			// the fish look to the right: mirrored when they swim to the left
			canvas.save();
			// The mirror axis is the fish's vertical centre line, so the flipped bitmap stays in
			// place.
			if(f.speed < 0)
				canvas.scale(-1, 1, f.x + f.bitmap.getWidth() / 2f, f.y);
			canvas.drawBitmap(f.bitmap, f.x, f.y, paint);
			// Undoes the mirror so the next fish is not flipped.
			canvas.restore();
		}
	}

	public void onTouchEvent(float x, float y)
	{
		// Only the first fish hit counts, so one tap catches at most one fish.
		for(int i = 0; i < fish.length; i++)
			if(TouchIt.isTouch(fish[i].bitmap, fish[i].x, fish[i].y, x, y))
			{
				update.setNbr_fishs(update.getNbr_fishs() + 1);
				Sounds.getInstance().startFishing();
				update.getCountStars().addstars(1);
				// The caught fish comes back as a new fish entering from an edge.
				fish[i] = newFish();
				return;
			}
		// The portal is checked only when no fish was hit.
		if(portal.isTouch((int) x, (int) y))
			update.setFishing(false);
	}
}
