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
 * The choice of the pet: a window with the four pets side by side; a tap on one chooses it.
 */
public class PetSelection
{
	private Update update;
	private Bitmap window;
	private Bitmap[] pets = new Bitmap[4];
	private Paint paint;
	private String text;
	private int x, y;

	public PetSelection(Resources res)
	{
		Device device = Device.getInstance();
		update = Update.getInstance();
		window = Graphics.GetInstance().getafftextwindow();
		// first frame of each pet at level 1
		for(int i = 0; i < 4; i++)
			pets[i] = Graphics.GetInstance().getPet()[i*18];
		text = res.getString(R.string.petselection);
		paint = new Paint();
		paint.setTextSize((float) (20*device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(), "JFRocSol.ttf"));
		x = (device.getWidth() - window.getWidth())/2;
		y = (device.getHeight() - window.getHeight())/2;
	}

	// pet i stands in the i-th quarter of the window, at its bottom
	private int petX(int i)
	{
		return x + window.getWidth()*i/4 + (window.getWidth()/4 - pets[i].getWidth())/2;
	}

	private int petY()
	{
		return y + window.getHeight()*14/15 - pets[0].getHeight();
	}

	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(window, x, y, paint);
		canvas.drawText(text, x + window.getWidth()/10, y + window.getHeight()/4, paint);
		for(int i = 0; i < 4; i++)
			canvas.drawBitmap(pets[i], petX(i), petY(), paint);
	}

	public void select(MotionEvent event)
	{
		for(int i = 0; i < 4; i++)
			if(TouchIt.isTouch(pets[i], petX(i), petY(), event.getX(), event.getY()))
				update.setPetSelected(i + 1);
	}
}
