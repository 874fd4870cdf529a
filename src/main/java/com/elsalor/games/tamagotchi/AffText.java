/*
 * Shows a message box with one or two lines of text for a set time. defineText stores the text and
 * a deadline on the uptime clock; draw paints the box only while that deadline has not passed, so
 * callers keep calling draw every frame and the box vanishes by itself.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;

import com.elsalor.games.tamagotchi.graphics.Graphics;

public class AffText {

	private long elapsed = 0;
	private Bitmap window;
	private int x, y;
	private Graphics graphics = Graphics.GetInstance();
	private Device device = Device.getInstance();
	private String textTop,textBot;
	private boolean isTextBot;
	private Paint paint;
	
	public AffText(Resources res){
		paint = new Paint();
		// Text size scales with the screen: 20 px on 800x480, where the factor is 1.
		paint.setTextSize((float)(20 * device.getCoefreal()));
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setTypeface(Typeface.createFromAsset(res.getAssets(),
				"JFRocSol.ttf"));
		window = graphics.getafftextwindow();
		// The box sits a sixth of the width from the left and an eighth of the height from the
		// top, e.g. at (133, 60) on 800x480.
		x = device.getWidth()/6;
		y = device.getHeight()/8;
	}
	public void draw(Canvas canvas){
		
		// Both lines start a tenth of the box width in; the top baseline is at half the box height
		// and the bottom one at three quarters.
		if(elapsed >= SystemClock.uptimeMillis() && !isTextBot){
			canvas.drawBitmap(window, x, y, paint);
			canvas.drawText("" + textTop
					, x + window.getWidth()/10,
					y + window.getHeight()/2,paint);
		} else if(elapsed >= SystemClock.uptimeMillis() && isTextBot){
			canvas.drawBitmap(window, x, y, paint);
			canvas.drawText("" + textTop
					, x + window.getWidth()/10,
					y + window.getHeight()/2,paint);
			canvas.drawText("" + textBot
					, x + window.getWidth()/10,
					y + window.getHeight() - window.getHeight()/4,paint);
		}
		
	}
	/**
	 * Fonction qui permet d'afficher le texte
	 * @param txt
	 * @param time
	 */
	public void defineText(String txt, long time){
		// A new call replaces any message still showing and restarts its timer; time is in
		// milliseconds.
		elapsed = SystemClock.uptimeMillis() + time;
		textTop = txt;
		isTextBot = false;
	}
	/**
	 * Fonction qui permet d'afficher le texte
	 * @param top
	 * @param bot
	 * @param time
	 */
	public void defineText(String top, String bot, int time){
		elapsed = SystemClock.uptimeMillis() + time;
		textTop = top;
		textBot = bot;
		isTextBot = true;
	}
	
}
