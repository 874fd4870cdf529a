package com.elsalor.games.tamagotchi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.elsalor.games.tamagotchi.Device;

/**
 * Classe qui permet la creation d'un textView de facon automatique
 * Permet une coherence entre les differents textView
 * 
 *
 */

public class ChickenTextView extends TextView{
		
	//variables 
	private Device device;
	
	/**
	 * Every game text view shares this font, size 15 and white text so they look the same.
	 */
	public ChickenTextView(Context context) {
		super(context);
		device = Device.getInstance();
		
		Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(),"JFRocSol.ttf");
		this.setTypeface(typeFace);
		this.setTextSize(15);
		this.setTextColor(Color.WHITE);
	}

}
