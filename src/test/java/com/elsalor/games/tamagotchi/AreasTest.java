/*
 * Checks the three play areas that open from the main scene: fishing, butterfly hunting and space
 * flight. Each test gets there by a tap, then runs 33 ms frames on the shadow clock and reads the
 * Update singleton to see what changed. until waits for a state to change. scan sweeps taps over
 * the top of the screen to hit the moving targets. drag sends one move event to steer the ship.
 */
package com.elsalor.games.tamagotchi;

import static org.junit.Assert.*;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elsalor.games.tamagotchi.menu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AreasTest
{
	private Update update;
	private Game game;

	@Before
	public void scene()
	{
		MenuActivity menu = Host.launch().get();
		// The preferences are written before Play is pressed, so the game starts past the
		// first-launch tutorial with pet 1 already hatched.
		menu.getSharedPreferences("data", 0).edit().putBoolean("firstlaunch", false).putInt("petselected", 1).commit();
		game = Host.game(Host.play(menu).get());
		update = Update.getInstance();
		Host.frame(game);
	}

	/** Frames run until done, 30 s at most. */
	private boolean until(BooleanSupplier done)
	{
		// 900 frames of 33 ms each come to 29.7 s, which is the 30 s cap. The condition is checked
		// once more at the end so the caller can assert on it.
		for(int i = 0; i < 900 && !done.getAsBoolean(); i++)
			Host.play(game, 33);
		return done.getAsBoolean();
	}

	/** Taps the sky, over the signs, until done: the moving targets stand still between frames. */
	private boolean scan(BooleanSupplier done)
	{
		// The grid steps 10 px over x 0 to 790 and y 0 to 320, which is at most 33 × 80 = 2640
		// taps. Tapping stops once the goal holds, so no later tap changes the state that was
		// reached.
		for(int y = 0; y < 330; y += 10)
			for(int x = 0; x < 800; x += 10)
				if(!done.getAsBoolean())
					Host.tap(game, x, y);
		return done.getAsBoolean();
	}

	private boolean drag(float y)
	{
		long t = SystemClock.uptimeMillis();
		// A single ACTION_MOVE at x 100. The returned value tells whether the game took the event.
		return game.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
	}

	@Test
	public void fishing()
	{
		Host.tap(game, 370, 420);
		assertTrue(until(update::isFishing));
		int stars = update.getNbrStars();
		// Catching one fish has to add exactly one star.
		assertTrue(scan(() -> update.getNbr_fishs() == 1));
		assertEquals(stars + 1, update.getNbrStars());
		Host.tap(game, 370, 420);
		assertFalse(update.isFishing());
	}

	@Test
	public void hunting() throws Exception
	{
		Host.tap(game, 765, 405);
		assertTrue(until(update::isHunting));
		List<?> butterflies = Host.get(Host.get(game, "hunting"), "butterflies");
		assertEquals(3, butterflies.size());
		int stars = update.getNbrStars();
		// Clearing the three butterflies of level 1 raises the level to 2. The live list then
		// holds four butterflies, and one star is added.
		assertTrue(scan(() -> update.getLevelButterFly() == 2));
		assertEquals(4, butterflies.size());
		assertEquals(stars + 1, update.getNbrStars());
		Host.tap(game, 35, 405);
		assertFalse(update.isHunting());
		Host.frame(game);
	}

	@Test
	public void huntingKeepsBestLevel() throws Exception
	{
		// With a best level of 5 already stored, finishing level 1 again must leave it at 5.
		update.setLevelButterFly(5);
		Host.tap(game, 765, 405);
		assertTrue(until(update::isHunting));
		List<?> butterflies = Host.get(Host.get(game, "hunting"), "butterflies");
		assertTrue(scan(() -> butterflies.size() == 4));
		assertEquals(5, update.getLevelButterFly());
	}

	@Test
	public void space() throws Exception
	{
		Host.tap(game, 35, 405);
		assertTrue(until(update::isSpaceArea));
		Object space = Host.get(game, "space");
		List<PointF> asteroids = Host.get(space, "asteroids");
		assertTrue(scan(update::isSpace));
		assertTrue(drag(400));
		// Dragging to y 400 puts the ship at 400 − 25 = 375, within 1 px.
		assertEquals(400 - 25, (float) Host.get(space, "shipY"), 1);
		// in flight the sign only steers the ship
		assertTrue(Host.tap(game, 35, 405));
		assertTrue(update.isSpaceArea());
		// The asteroid PointF is live, so x minus a.x is how far it moved in one frame. After 30 s
		// more on the clock, one frame has to move it more than twice as far.
		Host.play(game, 1100);
		PointF a = asteroids.get(0);
		float x = a.x;
		Host.frame(game);
		float slow = x - a.x;
		ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
		x = a.x;
		Host.frame(game);
		assertTrue(x - a.x > 2 * slow);
		int stars = update.getNbrStars();
		for(int flight = 0; flight < 2; flight++)
		{
			for(int i = 0; i < 900 && update.isSpace(); i++)
			{
				if(!asteroids.isEmpty())
					drag(asteroids.get(0).y + 25);
				Host.play(game, 33);
			}
			assertFalse(update.isSpace());
			if(flight == 0)
			{
				assertTrue(update.getSpace_distance() >= 3000);
				// Stars grow by the distance divided by 1000 in integer division. For example,
				// 3400 gives 3 stars.
				assertEquals(stars + update.getSpace_distance() / 1000, update.getNbrStars());
				// A tap at (400, 270) after a flight ends starts the second flight.
				Host.tap(game, 400, 270);
				assertTrue(update.isSpace());
			}
		}
		// Once the flight is over, the sign leaves the area again.
		Host.tap(game, 35, 405);
		assertFalse(update.isSpaceArea());
	}
}
