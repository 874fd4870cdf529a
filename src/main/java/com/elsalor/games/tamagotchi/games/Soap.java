package com.elsalor.games.tamagotchi.games;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.Element;
import com.elsalor.games.tamagotchi.Waterfall;
import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * A bubble of the soap game: rises from a random spot under the waterfall; a touch pops it.
 */
public class Soap extends Element
{
	private boolean pop = false;
	private Sounds sounds;

	public Soap(Resources res, Context context)
	{
		sounds = Sounds.getInstance();
		ItemA = graphics.getSoap();
		Waterfall waterfall = update.getWaterfall();
		// A random x that keeps the whole bubble within the waterfall's width.
		x = (float) (waterfall.getX() + Math.random()*(waterfall.getWidth() - ItemA.getWidth()));
		// Starts at the waterfall's bottom edge.
		y = waterfall.getY() + waterfall.getHeight();
	}

	@Override
	public void draw(Canvas canvas)
	{
		if(pop)
			return;
		// Negative y step: the bubble rises.
		y -= device.speedNormal();
		canvas.drawBitmap(ItemA, x, y, paint);
	}

	public void touch()
	{
		// A second touch is ignored, so the sound plays once per bubble.
		if(pop)
			return;
		pop = true;
		sounds.bubble();
		// off the screen: no longer touched
		y = -device.getHeight();
	}

	public boolean isOut()
	{
		// Only an unpopped bubble fully above the top counts as out. A popped one is also above,
		// but the pop flag excludes it.
		return !pop && y + ItemA.getHeight() < 0;
	}
}
