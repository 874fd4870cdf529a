package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.Graphics;

import java.util.Random;

/**
 * A fruit hanging in the crown of one of the two trees; once shaken down it lies at the tree's
 * foot until the pet eats it.
 */
public class Fruit
{
	private Bitmap fruit;
	private float x, y, ground;
	private boolean fall = false, eat = false;

	public Fruit(Resources res)
	{
		Update update = Update.getInstance();
		Random random = new Random();
		fruit = Graphics.GetInstance().getFruit();
		Tree tree = random.nextBoolean() ? update.getTreeA() : update.getTreeB();
		// the crown is the top half of the tree
		x = tree.getX() + random.nextInt(tree.getWidth() - fruit.getWidth());
		y = tree.getY() + random.nextInt(tree.getHeight()/2 - fruit.getHeight());
		ground = tree.getY() + tree.getHeight() - fruit.getHeight();
	}

	public void draw(Canvas canvas)
	{
		if(fall)
			y = Math.min(ground, y + Device.getInstance().speedFast());
		canvas.drawBitmap(fruit, x, y, null);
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
		return fruit.getWidth();
	}

	public int getHeight()
	{
		return fruit.getHeight();
	}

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
