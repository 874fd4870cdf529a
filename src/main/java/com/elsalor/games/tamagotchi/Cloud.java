/*
 * Draws four background clouds that drift right by half a pixel on every draw and wrap back to the
 * left edge. Start positions are fractions of the screen size from Device; move runs after
 * painting, so each frame shows the positions from the previous step. Drift speed therefore
 * depends on how often draw is called.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.elsalor.games.tamagotchi.graphics.Graphics;

public class Cloud {
	private Bitmap cloudA,cloudB,cloudC,cloudD;
	private float aX,aY, bX,bY, cX,cY, dX,dY;
	private Device device;
	private boolean use = false;
	private Graphics graphics;
	
	public Cloud(Resources res){
		graphics = Graphics.GetInstance();
		init();
	}
	/**
	 * Fonction d'initialisation de la classe
	 */
	private void init(){
		device = Device.getInstance();
		cloudA = graphics.getClouda();
		cloudB = graphics.getCloudb();
		cloudC = graphics.getCloudc();
		cloudD = graphics.getCloudd();
		aX = 0;
		aY = 0;
		bX = device.getWidth()/6;
		bY = device.getHeight()/10;
		cX = device.getWidth()/2;
		cY = 0;
		dX = device.getWidth()*3/4;
		dY = device.getHeight()/10;
	}
	/**
	 * Fonction de dessin des nuages
	 * @param canvas
	 */
	public void draw(Canvas canvas){
		canvas.drawBitmap(cloudA, aX, aY, null);
		canvas.drawBitmap(cloudB, bX, bY, null);
		canvas.drawBitmap(cloudC, cX, cY, null);
		canvas.drawBitmap(cloudD, dX, dY, null);
		move();
	}
	/**
	 * Fonction de déplacement des nuages
	 */
	private void move(){
		// All four clouds wrap using cloud A's width, jumping just off the left edge once their
		// left side reaches the screen width; on an 800 px screen a cloud at 799.5 moves to 800
		// and jumps to minus that width.
		int cloudSize = cloudA.getWidth();
		aX += 0.5;
		bX += 0.5;
		cX += 0.5;
		dX += 0.5;
		
		if(aX >= device.getWidth()){
			aX = 0 - cloudSize;
		}
		if(bX >= device.getWidth()){
			bX = 0 - cloudSize;
		}
		if(cX >= device.getWidth()){
			cX = 0 - cloudSize;
		}
		if(dX >= device.getWidth()){
			dX = 0 - cloudSize;
		}
	}
	/**
	 * Animate
	 */
	public void animate(){
		if(use){
			use = false;
		}else{
			use = true;
		}
	}
	/**
	 * Retourne la largeur
	 * @return
	 */
	public int getWidth(){
		return cloudA.getWidth();
	}
	/**
	 * Retourne la hauteur
	 * @return
	 */
	public int getHeight(){
		return cloudA.getHeight();
	}
	/**
	 * Retourne la position x
	 * @return
	 */
	public float getX(){
		// Reports cloud A only, as do the other position and size getters.
		return aX;
	}
	/**
	 * Retourne la position y
	 * @return
	 */
	public float getY(){
		return aY;
	}
	/**
	 * Libère la mémoire
	 */
	public void free(){
		// The clouds must not be drawn after this, since Android refuses to draw recycled bitmaps.
		cloudA.recycle();
		cloudB.recycle();
		cloudC.recycle();
		cloudD.recycle();
	}
}
