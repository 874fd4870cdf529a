/*
 * Shared holder of the screen size, plus speed steps and a scale factor derived from it.
 */
package com.elsalor.games.tamagotchi;

public class Device {
	
	private static Device device;
	private int height;
	private int pubHeight;
	private int width;
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	
	public static Device getInstance(){
		if(device == null)
			device = new Device();
		
		return device;
	}

	public int getPubHeight() {
		return pubHeight;
	}

	public void setPubHeight(int pubHeight) {
		this.pubHeight = pubHeight;
	}
	
	public int speedLow(){
		// Pixel steps grow with screen height and are at least 1: height 480 gives 1, 2 and 4 for
		// low, normal and fast.
		int k = (height / 400);
		if(k <= 0)
			k = 1;
		return k;
	}
	public int speedNormal(){
		int k = (height / 200);
		if(k <= 0)
			k = 1;
		return k;
	}
	public int speedFast(){
		int k = (height / 100);
		if(k <= 0)
			k = 1;
		return k;
	}
	public double getCoefreal() {
		// Averages the width and height ratios to 800x480: 1.0 there, and (1.6 + 1.5) / 2 = 1.55
		// on 1280x720.
		return (width/800.0+height/480.0)/2;
	}
}
