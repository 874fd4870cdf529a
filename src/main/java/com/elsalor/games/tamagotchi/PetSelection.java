package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The choice of the pet: a window with the four pets side by side; a tap on one chooses it.
 */
public class PetSelection extends Element
{
	private Bitmap[] pets = new Bitmap[4];
	private String text;

	public PetSelection(Resources res)
	{
		ItemA = graphics.getafftextwindow();
		// first frame of each pet at level 1
		for(int i = 0; i < 4; i++)
			pets[i] = graphics.getPet()[i*18];
		text = res.getString(R.string.petselection);
		paint.setTextSize((float) (20*device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(), "JFRocSol.ttf"));
		x = (device.getWidth() - ItemA.getWidth())/2;
		y = (device.getHeight() - ItemA.getHeight())/2;
	}

	// pet i stands in the i-th quarter of the window, at its bottom
	private float petX(int i)
	{
		// With a window 400 wide and a pet 60 wide, pet 1 sits at x + 100 + 20.
		return x + ItemA.getWidth()*i/4 + (ItemA.getWidth()/4 - pets[i].getWidth())/2;
	}

	private float petY()
	{
		// All pets share pets[0]'s height, their feet at 14/15 of the window.
		return y + ItemA.getHeight()*14/15 - pets[0].getHeight();
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(ItemA, x, y, paint);
		canvas.drawText(text, x + ItemA.getWidth()/10, y + ItemA.getHeight()/4, paint);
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
