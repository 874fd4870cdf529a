/*
 * Draws the selected hairstyle on top of the pet, using bitmaps from the shared Graphics array.
 * select maps a choice from 0 to 8 onto three frames (ItemA, ItemB, ItemUseA) and rebuilds the
 * inherited normal list; 0 hides the hair, and 6 to 8 use one bitmap for all three frames. draw
 * follows the pet's position and indexes normal with the inherited pos.
 */
package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Hairstyle extends Element
{
	private boolean visible;
	private Bitmap[] hair;
	
	public Hairstyle(Resources res)
	{
		super();		
		visible = false;
		hair = graphics.getHairstyle();
		
		select(update.getHairstyleSelected());
	}

	
	@Override
	public void draw(Canvas canvas)
	{		
		definePos();
		
		x = update.getPet().getX(); y = update.getPet().getY();
		
		// Hair is hidden whenever the pet is hidden.
		if(visible && update.getPet().isVisible())
		canvas.drawBitmap(normal.get(pos), x, y, paint);		
	}
	
	public void select(int i)
	{
		visible = true;
		// Choices 1 to 5 take consecutive triples: choice 2 uses hair[3], hair[4] and hair[5]. Any
		// other value leaves the previous bitmaps.
		switch(i)
		{
			case 0: 			
				visible = false;			
				break;
			case 1:
				ItemA = hair[0];
				ItemB = hair[1];
				ItemUseA = hair[2];
				break;
			case 2:
				ItemA = hair[3];
				ItemB = hair[4];
				ItemUseA = hair[5];
				break;
			case 3:
				ItemA = hair[6];
				ItemB = hair[7];
				ItemUseA = hair[8];
				break;
			case 4:
				ItemA = hair[9];
				ItemB = hair[10];
				ItemUseA = hair[11];
				break;
			case 5:
				ItemA = hair[12];
				ItemB = hair[13];
				ItemUseA = hair[14];
				break;
			case 6:
				ItemA = hair[15];
				ItemB = hair[15];
				ItemUseA = hair[15];
				break;
			case 7:
				ItemA = hair[16];
				ItemB = hair[16];
				ItemUseA = hair[16];
				break;
			case 8:
				ItemA = hair[17];
				ItemB = hair[17];
				ItemUseA = hair[17];
				break;
		}
		
		DefineNewList();
	}
	
	private void DefineNewList()
	{
		normal.clear();
		normal.add(ItemA);
		normal.add(ItemB);
		normal.add(ItemUseA);
	}
	
	@Override
	public void free()
	{
		// All three bitmaps are recycled only when a hairstyle is shown.
		if(visible)
		{
			normal.clear();
			ItemA.recycle();
			ItemB.recycle();
			ItemUseA.recycle();			
		}
	}
}
