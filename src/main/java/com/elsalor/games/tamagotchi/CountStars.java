/*
 * Shows the player's star count at the bottom left and, for two seconds after each change, the
 * amount gained or lost at the pet's position. addstars plays a sound and updates both the current
 * count and the running total in Update; draw reads the count on every frame.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.sounds.Sounds;

public class CountStars extends Element{

	private long elapsedAdd;
	private int nbrStarAdd;
	private boolean isPositif = true;
	private Sounds sounds;
	private Pet pet;
	
	public CountStars(Resources res){
		sounds = Sounds.getInstance();
		paint.setTextSize((float)(25 * device.getCoefreal()));
		defineBitmap();
		pet = update.getPet();
	}
	
	/**
	 * Cette fonction permet de définir les bitmap
	 */
	private void defineBitmap() {
		ItemA = graphics.getStarGreen();
		x = 0;
		y = device.getHeight()-ItemA.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(ItemA, x, y, paint);
		canvas.drawText("" + update.getNbrStars() , 
				x+ItemA.getWidth(), y+ItemA.getHeight()*2/3, paint);
		
		// Positive amounts get a plus sign; negative ones already carry their minus, and zero
		// shows a plain 0.
		if (elapsedAdd >= SystemClock.uptimeMillis() && isPositif) {
			canvas.drawText("" + "+" + nbrStarAdd,
					pet.getX(),
					pet.getY(),
					paint);
		} else if (elapsedAdd >= SystemClock.uptimeMillis() && !isPositif) {
			canvas.drawText("" + nbrStarAdd,
					pet.getX(),
					pet.getY(),
					paint);
		}
	}
	public void addstars (int nbrStars){
		sounds.starspurple();
		elapsedAdd =SystemClock.uptimeMillis()+2000;
		nbrStarAdd = nbrStars;
		update.setNbrStars(update.getNbrStars()+nbrStars);
		// The total moves by the same amount, so a spend lowers it too: addstars(-50) turns 1000
		// current and 3000 total into 950 and 2950.
		update.setTotal_stars(update.getTotal_stars()+nbrStars);
		if(nbrStars>0){
			isPositif = true;
		}else {
			isPositif = false;
		}
	}

	@Override
	public void free() {
		ItemA.recycle();
	}

}
