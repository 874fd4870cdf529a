/*
 * Draws the selected glasses on top of the pet, using bitmaps taken from the shared Graphics
 * array. select turns a choice from 0 to 8 into two frames: 0 hides the glasses, and 6 to 8 use
 * one bitmap for both frames. It then rebuilds the inherited normal list. draw follows the pet's
 * position and indexes normal with pos after calling the inherited definePos.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Glasses extends Element
{
	private boolean visible;
	private Bitmap[] glasses;
	
	public Glasses(Resources res)
	{
		super();
		visible = false;
		glasses = graphics.getGlasses();
			
		select(update.getGlassesSelected());
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		definePos();
		
		x = update.getPet().getX(); y = update.getPet().getY();
		
		// Nothing is drawn while the pet is hidden, for example while the egg is shown.
		if(visible && update.getPet().isVisible())
		canvas.drawBitmap(normal.get(pos), x, y, paint);			
	}
	
	public void select(int i)
	{
		visible = true;
		// Choices 1 to 5 take consecutive pairs: choice 3 uses glasses[4] and glasses[5]. Any
		// other value leaves the previous bitmaps in place.
		switch(i)
		{
			case 0: 			
				visible = false;			
				break;
			case 1:
				ItemA = glasses[0];
				ItemB = glasses[1];
				break;
			case 2:
				ItemA = glasses[2];
				ItemB = glasses[3];
				break;
			case 3:
				ItemA = glasses[4];
				ItemB = glasses[5];
				break;
			case 4:
				ItemA = glasses[6];
				ItemB = glasses[7];
				break;
			case 5:
				ItemA = glasses[8];
				ItemB = glasses[9];
				break;
			case 6:
				ItemA = glasses[10];
				ItemB = glasses[10];
				break;
			case 7:
				ItemA = glasses[11];
				ItemB = glasses[11];
				break;
			case 8:
				ItemA = glasses[12];
				ItemB = glasses[12];
				break;
		}
		
		DefineNewList();
	}
	
	private void DefineNewList()
	{
		normal.clear();
		normal.add(ItemA);
		normal.add(ItemB);
	}
	
	private void createBitmap(int e,int f)
	{
		ItemA = BitmapFactory.decodeResource(res, e);
		ItemB = BitmapFactory.decodeResource(res, f);
	}
	
	@Override
	public void free()
	{
		// Recycles the bitmaps only when glasses are shown.
		if(visible)
		{
			normal.clear();
			ItemA.recycle();
			ItemB.recycle();			
		}
	}
}
