/*
 * A bush scenery element the pet can use: a tap starts a three second shaking animation with a
 * sound, after which the pet is sent walking to the right of the bush. Its look follows the theme
 * index in Update, and select rebuilds the frame lists normal (one still frame) and action (two
 * alternating frames) that draw picks from. definePos times the frame changes and finish ends the
 * action once its deadline passes.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.sounds.Sounds;

public class Bush extends Element{

	
	private Bitmap busha,bushb;
	private int shadowX,shadowY;
	private long elapsed;
	private Sounds sounds;
	
	

	@Override
	public int getWidth() {
		return busha.getWidth();
	}
	
	@Override
	public int getHeight() {
		return busha.getHeight();
	}
	
	public Bush(Resources res){
		sounds = Sounds.getInstance();
		defineBitmap();
	}
	
	/**
	 * Cette fonction permet de définir les bitmap
	 */
	private void defineBitmap() {
		select(update.getBushSelected());
		
		x = 0;
		// Puts the bush's bottom at 70% of the screen height: height 480 and a 100 px bush give y
		// = 480 - 100 - 144 = 236, bottom at 336. The shadow is placed from this first bitmap and
		// a later select does not move it.
		y = (float) (device.getHeight()-busha.getHeight()-(device.getHeight()-device.getHeight()*.7));
		shadowX = (int) (x - busha.getWidth()/2);
		shadowY = (int) (y + (busha.getHeight()*2/3));
	}

	@Override
	public void draw(Canvas canvas) {
		definePos();
		canvas.drawBitmap(shadow, shadowX, shadowY, paint);
		if(!use)
			canvas.drawBitmap(normal.get(pos), x, y, paint);
		else{
			canvas.drawBitmap(action.get(pos), x, y, paint);
			// Checked on every draw while in use, so the action ends on the first frame after the
			// deadline.
			finish();
		}
	}

	private void finish() {
		if(elapsed <= SystemClock.uptimeMillis()){
			update.getPet().setReady(false);
			// Marks the pet not ready, then sends it to half a bush width past the bush's right
			// edge.
			update.getPet().goAt(x+busha.getWidth()+busha.getWidth()/2);
			use = false;
			pos = 0;
		}
		
	}

	@Override
	public void definePos() {
		long Melapsed = SystemClock.uptimeMillis()-StartTime;
		// Advances at most one frame per 150 ms, measured from StartTime, and wraps at getSize.
		if (Melapsed >= saveElapsed) {
			saveElapsed = 150 + Melapsed;
			pos++;
			if (pos >= this.getSize()) {
				pos = 0;
			}
		}
		
	}

	@Override
	public void animate() {
		// A tap while already in use is ignored, so it neither replays the sound nor extends the
		// three seconds.
		if(!use){
			elapsed = SystemClock.uptimeMillis() + 3000;
			sounds.bush();
			use = true;
			pos = 0;
		}
		
	}
	public void select(int index){
		// Indexes 0 to 5 pick a theme; any other index keeps the current bitmaps but still
		// rebuilds the lists.
		switch (index) {
		case 0:
			busha = graphics.getBusha();
			bushb = graphics.getBushb();
			break;
		case 1:
			busha = graphics.getBushPiratea();
			bushb = graphics.getBushPirateb();
			break;
		case 2:
			busha = graphics.getBushBonbona();
			bushb= graphics.getBushBonbonb();
			break;
		case 3:
			busha = graphics.getBushEgyptea();
			bushb = graphics.getBushEgypteb();
			break;
		case 4:
			busha = graphics.getBushNeigea();
			bushb = graphics.getBushNeigeb();
			break;
		case 5:
			busha = graphics.getBushCowboya();
			bushb = graphics.getBushCowboyb();
			break;
		default:
			break;
		}
		
		DefineNewList();
	}
	
	private void DefineNewList() {
		normal.clear();
		action.clear();
		
		normal.add(busha);
		
		action.add(busha);
		action.add(bushb);
	}
	
}
