package com.elsalor.games.tamagotchi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * TODO
 */
public class PetSelection
{
	public PetSelection(Resources res)
	{
	}

	public void draw(Canvas canvas)
	{
	}

	public void select(MotionEvent event)
	{
	}
}
