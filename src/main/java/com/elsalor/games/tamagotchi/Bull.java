/*
 * Draws a speech bubble beside the pet showing what it needs, or that it refuses to sleep or
 * shower, for three seconds. affneed, affnNoSleep and affnNoShower pick the icon and set a
 * deadline; draw, called each frame, animates the bubble and overlays the icon only until then.
 * Bitmaps come from the shared Graphics store, and the pet position is read from Update on every
 * frame.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;

import com.elsalor.games.tamagotchi.graphics.Graphics;

import java.util.List;

public class Bull {

	private Bitmap bullClean,bullFood,bullPooh,bullNeed,bullSleep,bullNoSleep,bullNoShower;
	private List<Bitmap> animBull;
	private long anim,elapsed;
	private int pos = 0, x = 0, y = 0;
	private static final String TAG = "bull";
	private Update update;
	private Device device;
	/**
	 * Read once in the constructor; affNeed asks it for the current need.
	 */
	private State state;
	private Graphics graphics;
	double coef = 0;
	
	
	public Bull(Resources resources) {
		update = Update.getInstance();
		device = Device.getInstance();
		state = update.getState();
		graphics = Graphics.GetInstance();
		init();
	}

	private void init() {
		animBull = graphics.getAnimBull();
		bullClean = graphics.getBullClean();
		bullFood = graphics.getBullFood();
		bullPooh = graphics.getBullPooh();
		bullSleep = graphics.getBullSleep();
		bullNoSleep = graphics.getBullNoSleep();
		bullNoShower = graphics.getBullNoShower();
	}

	

	public void draw(Canvas canvas) {
		if (elapsed>SystemClock.uptimeMillis()) {
			// Advances one bubble frame every 120 ms and wraps to the first after the last.
			if (anim < SystemClock.uptimeMillis()) {
				anim = SystemClock.uptimeMillis() + 120;
				pos++;
				if (pos >= animBull.size()) {
					pos = 0;
				}
			}
			// The bubble's left edge lands at the pet's right edge: pet x plus half its width,
			// plus another half. It rises by a third of the clean icon's height whatever icon is
			// shown.
			x = update.getPet().getX()+update.getPet().getWidth()/2;
			y = update.getPet().getY();
			canvas.drawBitmap(animBull.get(pos), x+ update.getPet().getWidth()/2, y-bullClean.getHeight()/3, null);
			if(bullNeed != null)
				canvas.drawBitmap(bullNeed, x+ update.getPet().getWidth()/2, y-bullClean.getHeight()/3, null);
		}
	}

	public void affneed(){
		// Does nothing while the pet is hidden, so no bubble appears then.
		if(update.getPet().isVisible()){
			elapsed = SystemClock.uptimeMillis() + 3000;
			affNeed();
		}
	}
	
	public void affNeed() {
		// Need 0 shows clean, 1 food, 2 pooh, 3 sleep; any other value leaves only the empty
		// bubble.
		int posNeed = state.need();
		if(posNeed == 0)
			bullNeed = bullClean;
		else if(posNeed == 1)
			bullNeed = bullFood;
		else if(posNeed == 2)
			bullNeed = bullPooh;
		else if(posNeed == 3)
			bullNeed = bullSleep;
		else
			bullNeed = null; 
		
		Log.i(TAG, "need " + posNeed);
	}
	public void affnNoSleep(){
		if(update.getPet().isVisible()){
			elapsed = SystemClock.uptimeMillis() + 3000;
			bullNeed = bullNoSleep;
		}
	}
	public void affnNoShower(){
		if(update.getPet().isVisible()){
			elapsed = SystemClock.uptimeMillis() + 3000;
			bullNeed = bullNoShower;
		}
	}
	
}
