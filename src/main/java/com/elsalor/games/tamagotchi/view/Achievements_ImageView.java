/*
 * Image view for one achievement that keeps a details text for callers to read back and shows its
 * image dimmed when debloque is false.
 */
package com.elsalor.games.tamagotchi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** 
 * Classe qui permet la creation d'un imageView personnalisé pour les trophés
 * 
 *
 */
public class Achievements_ImageView extends ImageView{

	//infos
	private String details;
	private int alpha_image;
	
	public Achievements_ImageView(Context context,Bitmap image,String details,boolean debloque) {
		super(context);
		this.details = details;
		this.setImageBitmap(image);
		// setAlpha uses a 0 to 255 scale, so 100 leaves the image about 40 percent opaque.
		if(!debloque){
			this.setAlpha(100);
		}
	}
	
	public String getDetails(){
		return this.details;
	}
	
	public int getAlpha_image(){
		return this.alpha_image;
	}

}
