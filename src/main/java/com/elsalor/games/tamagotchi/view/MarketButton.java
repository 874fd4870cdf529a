/*
 * Market button drawn with one of two bitmaps taken from the shared Graphics object: it starts on
 * blue, select switches to yellow and unSelect goes back to blue. Its text uses an asset font at
 * size 25 in white, and the button sizes itself to its content.
 */
package com.elsalor.games.tamagotchi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.graphics.Graphics;

/**
 * Classe qui permet de créer un marketButton
 * 
 *
 */

public class MarketButton extends Button{

	//res
	private Typeface typeFace;
	private Bitmap yellow;
	private Bitmap blue;
	
	//divers
	private Device device;
	private Graphics graphics;
	
	public MarketButton(Context context) {
		super(context);
		device = Device.getInstance();
		graphics = Graphics.GetInstance();
		this.setTextSize(25);		
		typeFace = Typeface.createFromAsset(getResources().getAssets(),"JFRocSol.ttf");
		this.setTextColor(Color.WHITE);
		yellow = graphics.getButtonMarketGreen();
		blue = graphics.getButtonMarketBlue();
		this.setTypeface(typeFace);
		this.setBackgroundDrawable(new BitmapDrawable(blue));
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * A new drawable wraps the stored bitmap on each call; the bitmap itself is reused.
	 */
	public void select() {
		this.setBackgroundDrawable(new BitmapDrawable(yellow));
	}

	public void unSelect() {
		this.setBackgroundDrawable(new BitmapDrawable(blue));
	}
	/**
	 * Recycles both bitmaps, so select and unSelect should not be called afterwards.
	 */
	public void free() {
		yellow.recycle();
		blue.recycle();
	}
	
}
