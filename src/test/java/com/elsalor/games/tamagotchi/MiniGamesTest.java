/*
 * Tests three timed mini-games (thief, soap and colour birds) under Robolectric on a landscape 800
 * by 480 screen. Each test gets a fresh scene from scene(), moves the shadow clock with skip, runs
 * frames with Host.play and taps screen points. It then checks Update's flags, which sound players
 * are playing and how many entries the stars vector holds.
 */
package com.elsalor.games.tamagotchi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.View;

import com.elsalor.games.tamagotchi.games.ColorBirds;
import com.elsalor.games.tamagotchi.games.Soap;
import com.elsalor.games.tamagotchi.games.Thief;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.sounds.Sounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MiniGamesTest
{
	private Game game;
	private Update update;
	private Vector<?> stars;

	@Before
	public void scene() throws Exception
	{
		game = Host.scene();
		update = Update.getInstance();
		// Read once per test, so the later size checks only count stars if the game keeps adding
		// to this same vector.
		stars = Host.get(game, "listStars");
	}

	private boolean playing(String player) throws Exception
	{
		// Gets the MediaPlayer that Sounds holds under the given name and reports whether it is
		// playing.
		return Host.<MediaPlayer>get(Sounds.getInstance(), player).isPlaying();
	}

	/** Time passes at once, then one frame. */
	private void skip(long ms)
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		Host.frame(game);
	}

	@Test
	public void thiefGame() throws Exception
	{
		// Together with the next skip, this shows the thief game starts after more than 298 s but
		// by 300 s.
		skip(298000);
		assertFalse(update.isThiefGame());
		skip(2000);
		assertTrue(update.isThiefGame());
		assertTrue(playing("fight"));
		// the portal and the shop do nothing
		Host.tap(game, 376, 424);
		Host.tap(game, 750, 50);
		Host.play(game, 8000);
		assertFalse(update.isFishing());
		assertNotEquals(View.VISIBLE, Host.panel((Activity) game.getContext()).getVisibility());
		// a thief at 5 s, one more each 2.5 s
		Vector<Thief> thieves = Host.get(game, "listThief");
		// With 8 s of play, thieves from 5 s and 7.5 s exist, so index 1 is present.
		Thief first = thieves.get(0), second = thieves.get(1);
		float x = second.getX();
		Host.tap(game, x + 10, second.getY() + 45);
		Host.play(game, 500);
		// One tap and 500 ms of play leave the second thief's x exactly unchanged.
		assertEquals(x, second.getX(), 0);
		// the first gets away, the others are killed
		for(int i = 0; i < 30 && !first.isOut(); i++)
		{
			for(Thief t : thieves)
				if(t != first && t.getY() >= 0)
				{
					// Each thief other than the first is tapped twice on every pass; the loop
					// gives up after 30 passes of 1 s each.
					Host.tap(game, t.getX() + 10, t.getY() + 45);
					Host.tap(game, t.getX() + 10, t.getY() + 45);
				}
			Host.play(game, 1000);
		}
		skip(60000);
		assertFalse(update.isThiefGame());
		assertTrue(thieves.isEmpty());
		assertFalse(playing("fight"));
		assertEquals(2, stars.size());
	}

	@Test
	public void soapGame() throws Exception
	{
		update.getState().setClean(5);
		Waterfall fall = update.getWaterfall();
		Host.tap(game, fall.getX() + fall.getWidth()/2, fall.getY() + fall.getHeight()/2);
		// Waits at most 100 frames of 100 ms, about 10 s, for the shower to start the soap game.
		for(int i = 0; i < 100 && !update.isSoapGame(); i++)
			Host.play(game, 100);
		assertTrue(update.isSoapGame());
		// After 5 s exactly one soap exists, and it is the one left to escape.
		skip(5000);
		Vector<Soap> soaps = Host.get(game, "listSoap");
		assertEquals(1, soaps.size());
		Soap first = soaps.get(0);
		// the first gets away; a tap on the bottom edge of the others misses it, above them
		for(int i = 0; i < 100 && !first.isOut(); i++)
		{
			for(Soap s : soaps)
				if(s != first && s.getY() >= 0)
					Host.tap(game, s.getX() + 20, s.getY() + 39);
			Host.play(game, 100);
		}
		assertTrue(playing("bubble"));
		skip(20000);
		assertFalse(update.isSoapGame());
		assertTrue(soaps.isEmpty());
		// 2 for the game, 1 for the shower
		assertEquals(3, stars.size());
	}

	@Test
	public void colourBirds() throws Exception
	{
		ColorBirds birds = Host.get(game, "colorBirds");
		skip(29000);
		// The birds reach their final state 29 s in, and 1 s more plus a second of play brings
		// them back.
		assertTrue(birds.isFinal());
		skip(1000);
		Host.play(game, 1000);
		assertFalse(birds.isFinal());
		// A tap near the top edge hits no bird, so the count stays 0.
		Host.tap(game, 400, 5);
		assertEquals(0, update.getNbr_birds());
		float x = Host.get(birds, "x"), y = Host.get(birds, "y");
		Host.tap(game, x + 25, y + 17);
		assertTrue(birds.isColor());
		assertTrue(playing("birds"));
		// The first tap colours the bird and only the second counts it.
		Host.tap(game, x + 25, y + 17);
		assertEquals(1, update.getNbr_birds());
		assertEquals(1, stars.size());
		// the next bird, tapped while a frame draws the stars
		while(!birds.isFinal())
			Host.play(game, 1000);
		skip(30000);
		Host.play(game, 1000);
		float bx = Host.get(birds, "x"), by = Host.get(birds, "y");
		// Uses a one-slot array so the draw callback can store the thread it starts.
		Thread[] tap = new Thread[1];
		game.doDraw(33, new Host.Rec()
		{
			@Override
			public void drawBitmap(Bitmap b, float x, float y, Paint p)
			{
				// The first time the green star bitmap is drawn, the bird is tapped from another
				// thread while the draw is still running.
				if(tap[0] == null && b == Graphics.GetInstance().getStarGreen())
					tap[0] = Host.meanwhile(() -> Host.tap(game, bx + 25, by + 17));
			}
		});
		// Waits for that tap to finish before counting the stars.
		tap[0].join();
		assertEquals(2, stars.size());
	}
}
