/*
 * Stand-in for the ad service's banner size (outside code, not rebuilt here).
 */
package com.google.ads;

public class AdSize
{
	/**
	 * Lacks 320x50 dimensions.
	 */
	public static final AdSize BANNER = new AdSize();
}
