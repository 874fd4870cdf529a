package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.graphics.Graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the drawn elements: a position, the frames of its normal and action states and the
 * frame shown now (pos).
 */
public abstract class Element
{
	protected float x, y;
	protected Paint paint;
	protected Device device;
	protected Update update;
	protected Graphics graphics;
	protected Resources res;
	protected List<Bitmap> normal, action;
	protected int pos = 0;
	protected boolean use = false;
	protected Bitmap shadow;
	protected Bitmap ItemA, ItemB, ItemUseA;
	protected long StartTime;
	protected long saveElapsed = 0;

	/**
	 * Every element reads the shared singletons here, so Update must hold its context before an
	 * element is built.
	 */
	public Element()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		device = Device.getInstance();
		update = Update.getInstance();
		graphics = Graphics.GetInstance();
		// Without a context, res stays null, and subclasses that read res in their constructor
		// (TutoFirstLaunch) need the context set first.
		if(update.getContext() != null)
			res = update.getContext().getResources();
		normal = new ArrayList<Bitmap>();
		action = new ArrayList<Bitmap>();
		shadow = graphics.getShadow();
		StartTime = SystemClock.uptimeMillis();
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	/**
	 * Width and height are those of ItemA, which each subclass sets in its constructor.
	 */
	public int getWidth()
	{
		return ItemA.getWidth();
	}

	public int getHeight()
	{
		return ItemA.getHeight();
	}

	public int getSize()
	{
		return use ? action.size() : normal.size();
	}

	/**
	 * Steps through the first two frames every 300 ms; while the pet acts, the third frame shows
	 * if there is one.
	 */
	public void definePos()
	{
		List<Bitmap> list = use ? action : normal;
		// While the pet acts, the third frame (index 2) holds still instead of the two-frame
		// cycle.
		if(update.getPet() != null && update.getPet().isReady() && list.size() > 2)
		{
			pos = 2;
			return;
		}
		long Melapsed = SystemClock.uptimeMillis() - StartTime;
		// saveElapsed is the time of the next step, so pos moves once per 300 ms however often
		// this is called.
		if(Melapsed >= saveElapsed)
		{
			saveElapsed = Melapsed + 300;
			pos++;
		}
		// Wraps within the first two frames, or fewer: a one-frame list stays at 0.
		if(pos >= Math.min(2, list.size()))
			pos = 0;
	}

	public void animate()
	{
	}

	public void free()
	{
	}

	public abstract void draw(Canvas canvas);
}
