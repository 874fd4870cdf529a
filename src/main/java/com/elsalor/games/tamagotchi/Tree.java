/*
 * Draws a tree that shows its shaking bitmap until a deadline set by animate(), and plays a sound
 * when shaken.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * A fruit tree on the grass; animate() shakes it for a second.
 */
public class Tree extends Element
{
	/**
	 * Uptime in ms at which shaking stops; 0 means it never started, since uptime is already past
	 * it.
	 */
	private long elapsed = 0;

	public Tree(Resources res, int x)
	{
		ItemA = graphics.getTree();
		ItemB = graphics.getTreeShaking();
		this.x = x;
		// The foot of the tree sits at 70% of the screen height; Fruit lands there.
		y = device.getHeight() * 7 / 10 - ItemA.getHeight();
	}

	@Override
	public void draw(Canvas canvas)
	{
		// After animate() at uptime 5000, elapsed is 6000, so the shaking bitmap shows until
		// uptime reaches 6000.
		canvas.drawBitmap(elapsed > SystemClock.uptimeMillis() ? ItemB : ItemA, x, y, paint);
	}

	@Override
	public void animate()
	{
		elapsed = SystemClock.uptimeMillis() + 1000;
		Sounds.getInstance().tree();
	}
}
