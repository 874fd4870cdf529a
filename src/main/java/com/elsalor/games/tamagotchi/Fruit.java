package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A fruit hanging in the crown of one of the two trees; once shaken down it lies at the tree's
 * foot until the pet eats it.
 */
public class Fruit extends Element
{
	private float ground;
	private boolean fall = false, eat = false;

	public Fruit(Resources res)
	{
		Random random = new Random();
		ItemA = graphics.getFruit();
		Tree tree = random.nextBoolean() ? update.getTreeA() : update.getTreeB();
		// the crown is the top half of the tree
		x = tree.getX() + random.nextInt(tree.getWidth() - ItemA.getWidth());
		y = tree.getY() + random.nextInt(tree.getHeight()/2 - ItemA.getHeight());
		// At ground, the fruit's bottom meets the tree's foot.
		ground = tree.getY() + tree.getHeight() - ItemA.getHeight();
	}

	@Override
	public void draw(Canvas canvas)
	{
		if(fall)
			y = Math.min(ground, y + device.speedFast());
		canvas.drawBitmap(ItemA, x, y, paint);
	}

	@Override
	public void animate()
	{
		fall = true;
	}

	public boolean iseat()
	{
		return eat;
	}

	public void eat()
	{
		eat = true;
	}
}
