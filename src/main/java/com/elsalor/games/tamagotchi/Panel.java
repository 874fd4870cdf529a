package com.elsalor.games.tamagotchi;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * TODO
 */
public class Panel extends LinearLayout
{
	public Panel(Context context)
	{
		super(context);
		setVisibility(View.GONE);
	}

	public void startMarket()
	{
		setVisibility(View.VISIBLE);
	}
}
