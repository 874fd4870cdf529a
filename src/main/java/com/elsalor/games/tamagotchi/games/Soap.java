package com.elsalor.games.tamagotchi.games;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.Waterfall;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.sounds.Sounds;

/**
 * A bubble of the soap game: rises from a random spot under the waterfall; a touch pops it.
 */
public class Soap
{
	private Bitmap soap;
	private float x, y;
	private boolean pop = false;
	private Device device;
	private Sounds sounds;

	public Soap(Resources res, Context context)
	{
		device = Device.getInstance();
		sounds = Sounds.getInstance();
		soap = Graphics.GetInstance().getSoap();
		Waterfall waterfall = Update.getInstance().getWaterfall();
		x = (float) (waterfall.getX() + Math.random()*(waterfall.getWidth() - soap.getWidth()));
		y = waterfall.getY() + waterfall.getHeight();
	}

	public void draw(Canvas canvas)
	{
		if(pop)
			return;
		y -= device.speedNormal();
		canvas.drawBitmap(soap, x, y, null);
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
		return soap.getWidth();
	}

	public int getHeight()
	{
		return soap.getHeight();
	}

	public void touch()
	{
		if(pop)
			return;
		pop = true;
		sounds.bubble();
		// off the screen: no longer touched
		y = -device.getHeight();
	}

	public boolean isOut()
	{
		return !pop && y + soap.getHeight() < 0;
	}
}
