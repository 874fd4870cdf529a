package com.elsalor.games.tamagotchi;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * The sign at the right edge, the way to the meadow; flipped, it stands mirrored at the left
 * edge as the way home. It draws and takes touches as the left sign does.
 */
public class RightPanel extends LeftPanel
{
	public RightPanel(boolean flip)
	{
		ItemA = graphics.getRightpanel();
		// The flipped sign keeps x = 0 from LeftPanel; the other stands against the right edge.
		if(flip)
		{
			Matrix matrix = new Matrix();
			matrix.setScale(-1, 1);
			ItemA = Bitmap.createBitmap(ItemA, 0, 0, ItemA.getWidth(), ItemA.getHeight(), matrix, true);
		}
		else
			x = device.getWidth() - ItemA.getWidth();
	}
}
