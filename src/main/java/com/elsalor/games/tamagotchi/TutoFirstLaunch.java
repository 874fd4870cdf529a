package com.elsalor.games.tamagotchi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The tutorial of the first launch: one page of text in the window, the next at each tap.
 */
public class TutoFirstLaunch extends Element
{
	private String[] pages;
	private int page = 0;

	public TutoFirstLaunch()
	{
		ItemA = graphics.getafftextwindow();
		// res comes from Element, so the context must be set before this is built.
		pages = new String[] { res.getString(R.string.tuto1), res.getString(R.string.tuto2),
				res.getString(R.string.tuto3), res.getString(R.string.tuto4) };
		paint.setTextSize((float) (20*device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(), "JFRocSol.ttf"));
		x = (device.getWidth() - ItemA.getWidth())/2;
		y = (device.getHeight() - ItemA.getHeight())/2;
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(ItemA, x, y, paint);
		canvas.drawText(pages[page], x + ItemA.getWidth()/10, y + ItemA.getHeight()/2, paint);
	}

	/**
	 * Turns the page; false after the last one.
	 */
	public boolean goNext()
	{
		// Once false is returned, page is past the last index, so draw() must not be called again.
		page++;
		return page < pages.length;
	}
}
