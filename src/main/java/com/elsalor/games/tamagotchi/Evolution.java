package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The window offering the pet its next level: the text and the pet as it will be; a tap on the
 * window makes it so.
 */
public class Evolution
{
	private Bitmap window;
	private Paint paint;
	private String text;
	private int x, y;
	private Update update;

	public Evolution(Resources res)
	{
		Device device = Device.getInstance();
		update = Update.getInstance();
		window = Graphics.GetInstance().getafftextwindow();
		text = res.getString(R.string.evolution);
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
		// first frame of the chosen pet at the next level
		Bitmap pet = Graphics.GetInstance().getPet()[((update.getPetSelected() - 1)*3 + update.getLevel())*6];
		canvas.drawBitmap(window, x, y, null);
		canvas.drawText(text, x + window.getWidth()/10, y + window.getHeight()/2, paint);
		canvas.drawBitmap(pet, x + window.getWidth()*9/10 - pet.getWidth(), y + (window.getHeight() - pet.getHeight())/2, null);
	}

	public void select(MotionEvent event)
	{
		if(TouchIt.isTouch(window, x, y, event.getX(), event.getY()))
			update.setLevel(update.getLevel() + 1);
	}
}
