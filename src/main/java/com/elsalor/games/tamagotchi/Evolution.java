package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.elsalor.games.tamagotchi.graphics.TouchIt;

/**
 * The window offering the pet its next level: the text and the pet as it will be; a tap on the
 * window makes it so.
 */
public class Evolution extends Element
{
	private String text;

	public Evolution(Resources res)
	{
		ItemA = graphics.getafftextwindow();
		text = res.getString(R.string.evolution);
		paint.setTextSize((float) (20*device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(), "JFRocSol.ttf"));
		// Centred on the screen.
		x = (device.getWidth() - ItemA.getWidth())/2;
		y = (device.getHeight() - ItemA.getHeight())/2;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// first frame of the chosen pet at the next level
		Bitmap pet = graphics.getPet()[((update.getPetSelected() - 1)*3 + update.getLevel())*6];
		canvas.drawBitmap(ItemA, x, y, null);
		// The text starts a tenth in from the left; the pet stands against the last tenth on the
		// right.
		canvas.drawText(text, x + ItemA.getWidth()/10, y + ItemA.getHeight()/2, paint);
		canvas.drawBitmap(pet, x + ItemA.getWidth()*9/10 - pet.getWidth(), y + (ItemA.getHeight() - pet.getHeight())/2, null);
	}

	public void select(MotionEvent event)
	{
		// Every tap inside the window adds one level.
		if(TouchIt.isTouch(ItemA, x, y, event.getX(), event.getY()))
			update.setLevel(update.getLevel() + 1);
	}
}
