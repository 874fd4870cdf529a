package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.elsalor.games.tamagotchi.graphics.Graphics;

/**
 * The tutorial of the first launch: one page of text in the window, the next at each tap.
 */
public class TutoFirstLaunch
{
	private Bitmap window;
	private Paint paint;
	private String[] pages;
	private int page = 0, x, y;

	public TutoFirstLaunch()
	{
		Resources res = Update.getInstance().getContext().getResources();
		Device device = Device.getInstance();
		window = Graphics.GetInstance().getafftextwindow();
		pages = new String[] { res.getString(R.string.tuto1), res.getString(R.string.tuto2),
				res.getString(R.string.tuto3), res.getString(R.string.tuto4) };
		paint = new Paint();
		paint.setTextSize((float) (20*device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(), "JFRocSol.ttf"));
		x = (device.getWidth() - window.getWidth())/2;
		y = (device.getHeight() - window.getHeight())/2;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(window, x, y, paint);
		canvas.drawText(pages[page], x + window.getWidth()/10, y + window.getHeight()/2, paint);
	}

	/**
	 * Turns the page; false after the last one.
	 */
	public boolean goNext()
	{
		page++;
		return page < pages.length;
	}
}
