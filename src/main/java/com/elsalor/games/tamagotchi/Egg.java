/*
 * Draws the egg with a shadow, a periodic wobble and three crack stages, and counts taps on it.
 * draw picks the image by tap count and times the wobble on the elapsed-realtime clock;
 * OnTouchEvent tells the caller when the egg breaks.
 */
package com.elsalor.games.tamagotchi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.graphics.TouchIt;

public class Egg extends Element{

	private Bitmap egg01,egg02,egg03,shadow;
	private int touch = 0,rotate = 15;
	private long elapsed = 0,elapsed_rotate = 0;
	private boolean is_rotate = false;
	private Matrix matrix;
	private int nbr_rotate = 0;
	
	public Egg(){
		matrix = new Matrix();
		egg01 = graphics.getEgg01();
		egg02 = graphics.getEgg02();
		egg03 = graphics.getEgg03();
		shadow = graphics.getShadowSmall();
		x = device.getWidth()*600/1000;
		y = device.getHeight()*750/1000;
	}
	
	@Override
	public void draw(Canvas canvas) {
		matrix.setTranslate(x, y);
		// The shadow is drawn before any rotation is added, so it stays still while the egg tilts
		// about its bottom centre.
		canvas.drawBitmap(shadow, matrix, null);
		
		if(is_rotate)
			matrix.postRotate(rotate, x+egg01.getWidth()/2, y+egg01.getHeight());

		if(touch == 0)
			canvas.drawBitmap(egg01, matrix, null);
		else if(touch == 1)
			canvas.drawBitmap(egg02, matrix, null);
		else
			canvas.drawBitmap(egg03, matrix, null);
		
		// Every 2.25 s a wobble starts; the tilt flips between 15 and -15 degrees every 100 ms and
		// stops after the fifth flip.
		if(elapsed <  SystemClock.elapsedRealtime()){
			elapsed = SystemClock.elapsedRealtime() + 2250;
			is_rotate = true;
		}
		if(is_rotate && elapsed_rotate <  SystemClock.elapsedRealtime()){
			elapsed_rotate = SystemClock.elapsedRealtime() + 100;
			rotate*=-1;
			nbr_rotate++;
			if(nbr_rotate > 4){
				is_rotate = false;
				nbr_rotate = 0;
			}
		}

	}
	/**
	 * Retourne false si l'oeuf est cassé
	 * @param touchX
	 * @param touchY
	 * @return
	 */
	public boolean OnTouchEvent(int touchX, int touchY){
		// The hit test uses the unrotated first image at the egg's position. The first two hits
		// change the image, and the third returns false, meaning broken.
		if(TouchIt.isTouch(egg01, x, y, touchX, touchY)){
			touch++;
			if(touch > 2)
				return false;
		}
		return true;

		
	}

}
