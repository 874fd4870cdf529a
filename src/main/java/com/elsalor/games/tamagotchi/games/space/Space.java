/*
 * Runs the space screen: while Update reports a flight, draw calls fly to move the asteroids and
 * test for a crash; otherwise it shows the left panel and, after a crash, the distance and a retry
 * button. onTouchEvent moves the ship during a flight and, on a press at other times, starts a
 * flight from the ship or the retry button, or leaves through the left panel. Both are
 * synchronized on this object as they share the asteroids and the ship position.
 */
package com.elsalor.games.tamagotchi.games.space;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.LeftPanel;
import com.elsalor.games.tamagotchi.R;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;

import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

/**
 * Space: a tap on the ship starts a flight among asteroids, the finger moves it up and down, a hit
 * ends it and its distance counts; the left sign leads home.
 */
public class Space
{
	private Graphics graphics;
	private Device device;
	private Update update;
	private Paint paint;
	private LeftPanel leftPanel;
	private Random random = new Random();
	private Vector<PointF> asteroids = new Vector<PointF>();
	private String distanceText;
	private float shipX, shipY;
	/**
	 * Distance of the current or last flight, in hundredths of a second flown.
	 */
	private int flight;
	private long startFlight, nextAsteroid;
	// the last flight's distance and the retry button are shown
	private boolean over = false;

	public Space()
	{
		graphics = Graphics.GetInstance();
		device = Device.getInstance();
		update = Update.getInstance();
		Context context = update.getContext();
		distanceText = context.getString(R.string.distance);
		leftPanel = new LeftPanel();
		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize((float) (40 * device.getCoefreal()));
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "JFRocSol.ttf"));
		// The ship's x never changes; only shipY follows the finger.
		shipX = device.getWidth() / 10;
		shipY = (device.getHeight() - graphics.getSpaceship().getHeight()) / 2;
	}

	public synchronized void draw(Canvas canvas)
	{
		canvas.drawBitmap(graphics.getBackgroundSpace(), 0, 0, paint);
		if(update.isSpace())
			fly();
		else
			leftPanel.draw(canvas);
		Bitmap asteroid = graphics.getAsteroid(), retry = graphics.getButtonRetry();
		for(PointF a : asteroids)
			canvas.drawBitmap(asteroid, a.x, a.y, paint);
		canvas.drawBitmap(graphics.getSpaceship(), shipX, shipY, paint);
		if(update.isSpace() || over)
			canvas.drawText(distanceText + flight, device.getWidth() / 2, paint.getTextSize(), paint);
		if(over)
			canvas.drawBitmap(retry, (device.getWidth() - retry.getWidth()) / 2, device.getHeight() / 2, paint);
	}

	/**
	 * One frame of flight: the distance grows with the time, asteroids come from the right ever
	 * faster, and one that meets the ship ends the flight.
	 */
	private void fly()
	{
		long now = SystemClock.uptimeMillis();
		// 12.5 s into a flight gives 12500 / 10 = 1250.
		flight = (int) ((now - startFlight) / 10);
		// The speed factor is 2 at the start, 3 at a distance of 1000 and 4 at 2000.
		float speed = device.speedNormal() * (2 + flight / 1000f);
		Bitmap asteroid = graphics.getAsteroid(), ship = graphics.getSpaceship();
		if(now >= nextAsteroid)
		{
			nextAsteroid = now + 800;
			// Each new asteroid starts at the right edge at a y that keeps it fully on screen.
			asteroids.add(new PointF(device.getWidth(), random.nextInt(device.getHeight() - asteroid.getHeight())));
		}
		for(Iterator<PointF> i = asteroids.iterator(); i.hasNext();)
		{
			PointF a = i.next();
			a.x -= speed;
			// Removing through the iterator is what lets an asteroid leave the list inside this
			// loop.
			if(a.x < -asteroid.getWidth())
				i.remove();
			else if(a.x < shipX + ship.getWidth() && a.x + asteroid.getWidth() > shipX
					&& a.y < shipY + ship.getHeight() && a.y + asteroid.getHeight() > shipY)
			{
				update.setSpace(false);
				update.setSpace_distance(update.getSpace_distance() + flight);
				// One star per whole 1000 of distance, e.g. 2500 gives 2.
				if(flight >= 1000)
					update.getCountStars().addstars(flight / 1000);
				over = true;
				// The asteroids stay where they are and are drawn until the next flight or leaving
				// clears them.
				return;
			}
		}
	}

	public synchronized void onTouchEvent(MotionEvent event)
	{
		float x = event.getX(), y = event.getY();
		Bitmap ship = graphics.getSpaceship(), retry = graphics.getButtonRetry();
		if(update.isSpace())
			shipY = Math.max(0, Math.min(device.getHeight() - ship.getHeight(), y - ship.getHeight() / 2));
		else if(event.getAction() != MotionEvent.ACTION_DOWN)
			return;
		else if(over ? TouchIt.isTouch(retry, (device.getWidth() - retry.getWidth()) / 2, device.getHeight() / 2, x, y)
				: TouchIt.isTouch(ship, shipX, shipY, x, y))
		{
			// Reached by a press on the retry button after a crash, or on the ship before any
			// flight; the first asteroid comes a second after the start.
			asteroids.clear();
			startFlight = SystemClock.uptimeMillis();
			nextAsteroid = startFlight + 1000;
			flight = 0;
			over = false;
			update.setSpace(true);
		}
		else if(leftPanel.isTouch((int) x, (int) y))
		{
			over = false;
			asteroids.clear();
			update.setSpaceArea(false);
		}
	}
}
