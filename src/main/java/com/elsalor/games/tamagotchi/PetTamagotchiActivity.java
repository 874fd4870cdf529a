/*
 * Sets up the game screen and ties the saved progress to the activity's lifetime. It loads the
 * progress, stacks the game view and the hidden market panel, saves on pause and stops the game on
 * destroy.
 */
package com.elsalor.games.tamagotchi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The game screen: the Game view with the market panel over it.
 */
public class PetTamagotchiActivity extends Activity
{
	private Game game;
	private Update update;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		update = Update.getInstance();
		// Also stores this activity as the context, which Element's constructor uses to reach the
		// resources.
		update.load(this);

		FrameLayout frame = new FrameLayout(this);
		game = new Game(this);
		Panel panel = new Panel(this);
		update.setPanel(panel);
		frame.addView(game);
		// Added last, so the panel is drawn over the game.
		frame.addView(panel);
		setContentView(frame);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Every pause writes the progress, so leaving the app keeps it.
		update.save();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		game.stop();
	}
}
