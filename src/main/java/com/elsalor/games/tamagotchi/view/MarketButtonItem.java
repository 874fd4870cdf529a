/*
 * Market item button with the same blue and yellow backgrounds as the other market button, at text
 * size 20, that also changes its look on key presses: a key going down shows blue and a key coming
 * up shows yellow. select and unSelect set the same two backgrounds directly.
 */
package com.elsalor.games.tamagotchi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.graphics.Graphics;

/**
 * Classe qui permet la creation d'un bouton special pour le market
 * 
 *
 */

public class MarketButtonItem extends Button{

	//res
	private Typeface typeFace;
	private Bitmap yellow;
	private Bitmap blue;
	
	//divers
	private Device device;
	private Graphics graphics;
	
	public MarketButtonItem(Context context) {
		super(context);
		device = Device.getInstance();
		graphics = Graphics.GetInstance();
		this.setTextSize(20);		
		this.setTextColor(Color.WHITE);
		typeFace = Typeface.createFromAsset(getResources().getAssets(),"JFRocSol.ttf");
		yellow = graphics.getButtonMarketGreen();
		blue = graphics.getButtonMarketBlue();
		this.setTypeface(typeFace);
		this.setBackgroundDrawable(new BitmapDrawable(blue));
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public void select() {
		this.setBackgroundDrawable(new BitmapDrawable(yellow));
	}

	public void unSelect() {
		this.setBackgroundDrawable(new BitmapDrawable(blue));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		setBackgroundDrawable(new BitmapDrawable(blue));
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	setBackgroundDrawable(new BitmapDrawable(yellow));
    	return super.onKeyUp(keyCode, event);
    }
	
}
