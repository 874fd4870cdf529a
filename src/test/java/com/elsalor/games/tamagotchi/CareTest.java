/*
 * Checks the care loop on the main scene: needs that drop over time, fruit that grows, falls and
 * is eaten, the hut, the waterfall, the bush, stars earned from care, evolution and the thief.
 * JUnit builds a new instance for each test, so each test gets a fresh saved game from Host.scene.
 * The fields then take the Update singletons that the scene set up. run moves the shadow clock and
 * draws frames into a recording canvas. It returns the set of bitmaps and strings drawn, so tests
 * can check what is on screen without reading pixels.
 */
package com.elsalor.games.tamagotchi;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elsalor.games.tamagotchi.graphics.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CareTest
{
	Game g = Host.scene();
	/**
	 * These initialisers must follow the scene field, because Update.getInstance only holds this
	 * game's state after Host.scene has run.
	 */
	Update u = Update.getInstance();
	State s = u.getState();
	Pet p = u.getPet();
	Graphics gr = Graphics.GetInstance();

	/** Lets ms of play pass, a frame each step ms; returns the bitmaps and texts drawn. */
	Set<Object> run(long ms, long step)
	{
		Host.Rec c = new Host.Rec();
		// One frame is drawn per step. For example, run(8*60000, 60000) is eight one-minute
		// frames, and run(1, 1) draws a single frame.
		for(long t = 0; t < ms; t += step)
		{
			ShadowSystemClock.advanceBy(Duration.ofMillis(step));
			g.doDraw(step, c);
		}
		// Only whether something was drawn is kept, not how many times.
		Set<Object> seen = new HashSet<>(c.bitmaps);
		seen.addAll(c.texts);
		return seen;
	}

	void tap(Element e)
	{
		// The tap lands centred across the element and a third of the way down.
		Host.tap(g, e.getX() + e.getWidth()/2, e.getY() + e.getHeight()/3);
	}

	@Test
	public void needsDropAndShowOnThePet()
	{
		Host.tap(g, 400, 344);
		// A tap on a pet that needs nothing shows the "needs nothing" text.
		assertTrue(run(1, 1).contains(g.getContext().getString(R.string.petneednothinga)));
		run(8*60000, 60000);
		// After eight minutes the need reads 5. One more minute brings cleanliness to 7.
		assertEquals(5, s.need());
		run(60000, 60000);
		assertEquals(7, s.getClean());
		Host.tap(g, 400, 344);
		assertTrue(run(1, 1).contains(gr.getBullClean()));
		// Both taps on the pet are counted.
		assertEquals(2, u.getTouch_pet());
	}

	@Test
	public void fruitGrowsFallsAndIsEaten()
	{
		List<Fruit> f = u.getFruit();
		run(39000, 33);
		// 39 s of 33 ms frames grow two fruits. 200 s more, drawn as 20 s frames, bring the total
		// to six.
		assertEquals(2, f.size());
		run(200000, 20000);
		assertEquals(6, f.size());
		Tree a = u.getTreeA();
		tap(a);
		tap(u.getTreeB());
		assertTrue(run(2000, 33).contains(gr.getTreeShaking()));
		// After both trees are shaken, every fruit's bottom sits on tree A's bottom edge.
		for(Fruit e : f)
			assertEquals(a.getY() + a.getHeight(), e.getY() + e.getHeight(), 0);
		s.setFood(2);
		List<Fruit> eaten = new ArrayList<>(f);
		Host.tap(g, f.get(0).getX() + 5, f.get(0).getY() + 5);
		run(15000, 33);
		// Eating with food at 2 counts one meal and brings the need back to 5.
		assertEquals(1, u.getNeed_eat());
		assertEquals(5, s.need());
		// the eaten fruit gave its place to a new one
		eaten.removeAll(f);
		assertTrue(eaten.get(0).iseat());
		assertEquals(6, u.getNbrFruit());
		for(Fruit e : f)
			assertFalse(e.iseat());
	}

	@Test
	public void fruitTouchedWhileAnotherGrows() throws Exception
	{
		run(39000, 33);
		tap(u.getTreeA());
		tap(u.getTreeB());
		run(2000, 33);
		// A one-slot array lets the anonymous class store the thread it starts.
		Thread[] frame = new Thread[1];
		Vector<Fruit> f = new Vector<Fruit>(u.getFruit())
		{
			// The first indexOf call from the touch handler starts a frame on another thread.
			// Host.meanwhile gives that frame 500 ms, so the draw runs while the touch is still
			// walking the list.
			@Override
			public int indexOf(Object o)
			{
				// the frame that grows the next fruit comes while the touch walks the list
				if(frame[0] == null)
					frame[0] = Host.meanwhile(() -> g.doDraw(33, new Host.Rec()));
				return super.indexOf(o);
			}
		};
		// The game's private list and Update's list are both pointed at this Vector, so the touch
		// and the frame share it.
		Field list = Game.class.getDeclaredField("listFruit");
		list.setAccessible(true);
		list.set(g, f);
		u.setFruit(f);
		int grown = f.size();
		long start = Host.get(g, "mStartTime"), next = Host.get(g, "saveElapsed");
		// Moves the shadow clock exactly to mStartTime + saveElapsed, the point at which the next
		// frame grows a fruit.
		ShadowSystemClock.advanceBy(Duration.ofMillis(start + next - SystemClock.uptimeMillis()));
		Host.tap(g, f.get(0).getX() + 5, f.get(0).getY() + 5);
		frame[0].join();
		// The fruit grown during the touch must still be in the list once both are done.
		assertEquals(grown + 1, f.size());
	}

	@Test
	public void hutSleepsAtSevenOrLess() throws Exception
	{
		Hut hut = Host.get(g, "hut");
		tap(hut);
		assertTrue(run(2000, 33).contains(gr.getBullNoSleep()));
		// Refused sleep leaves the pet at x 360.
		assertEquals(360, p.getX());
		s.setSleep(7);
		tap(hut);
		int hidden = 0;
		// The loop counts the seconds the pet is hidden while sleep climbs back to 10, capped at
		// 30 s. It should be about 5, give or take 1.
		for(int i = 0; i < 30 && s.getSleep() < 10; i++, run(1000, 33))
			hidden += p.isVisible() ? 0 : 1;
		assertEquals(5, hidden, 1);
		assertEquals(1, u.getNeed_sleep());
	}

	@Test
	public void waterfallShowersAtSevenOrLess()
	{
		tap(u.getWaterfall());
		assertTrue(run(2000, 33).contains(gr.getBullNoShower()));
		s.setClean(7);
		tap(u.getWaterfall());
		int soap = 0;
		for(int i = 0; i < 40 && s.getClean() < 10; i++, run(1000, 33))
			soap += u.isSoapGame() ? 1 : 0;
		// The soap game lasts about 20 of the one-second steps.
		assertEquals(20, soap, 1);
		assertEquals(1, u.getNeed_water());
	}

	@Test
	public void bushShakesThenPetComesOut()
	{
		s.setPooh(2);
		tap(u.getBush());
		assertTrue(run(15000, 33).contains(gr.getBushb()));
		assertEquals(1, u.getNeed_pooh());
		assertEquals(5, s.need());
		// After the bush, the pet is visible again and stands to the right of the bush's width.
		assertTrue(p.isVisible() && p.getX() >= u.getBush().getWidth());
	}

	@Test
	public void careGivesAStarToTake() throws Exception
	{
		tap(u.getBush());
		run(15000, 33);
		assertEquals(1, u.getExp());
		Stars star = Host.<List<Stars>>get(g, "listStars").get(0);
		float x = star.getX() + 5, y = star.getY() + 5;
		Host.tap(g, x, y);
		// The first tap on the star shows "+1". The second tap at the same point leaves the count
		// at 1, so a star is taken only once.
		assertTrue(run(1, 1).contains("+1"));
		Host.tap(g, x, y);
		assertEquals(1, u.getNbrStars());
		assertEquals(1, u.getTotal_stars());
	}

	@Test
	public void evolutionWhenBoughtAndExpReached()
	{
		String text = g.getContext().getString(R.string.evolution);
		u.setExp(48);
		// 48 exp alone does not offer evolution. Buying level 2 does.
		assertFalse(run(1, 1).contains(text));
		u.setLevel2(true);
		assertTrue(run(1, 1).contains(text));
		Host.tap(g, 10, 300);
		run(1000, 33);
		// While evolution is on offer, a tap on the grass leaves the pet at x 360 and the level at
		// 1.
		assertEquals(360, p.getX());
		assertEquals(1, u.getLevel());
		Host.tap(g, 400, 240);
		Set<Object> seen = run(1, 1);
		assertEquals(2, u.getLevel());
		assertFalse(seen.contains(text));
		// After evolving, one of pet 1's level-2 frames, indices 6 to 11, is drawn.
		assertFalse(Collections.disjoint(seen, Arrays.asList(gr.getPet()).subList(6, 12)));
		u.setExp(240);
		u.setLevel3(true);
		Host.tap(g, 400, 240);
		assertEquals(3, u.getLevel());
		// A relaunched menu shows achievement icon 6 fully opaque (alpha 255) once level 3 is
		// reached.
		LinearLayout icons = Host.relaunch().get().findViewById(R.id.menuAchievementsPanel);
		assertEquals(255, ((ImageView) icons.getChildAt(6)).getImageAlpha());
	}

	@Test
	public void thiefAfterFiveMinutesOnTheSceneAndNeedsStopAtZero()
	{
		run(240000, 60000);
		u.setFishing(true);
		// The four minutes before fishing do not count toward the thief. Only the five minutes
		// after fishing ends bring it.
		run(120000, 60000);
		u.setFishing(false);
		run(240000, 60000);
		assertFalse(u.isThiefGame());
		run(60000, 60000);
		assertTrue(u.isThiefGame());
		// The thief is still there after 59 s and gone once the 60th second passes.
		run(59000, 59000);
		assertTrue(u.isThiefGame());
		run(1000, 1000);
		assertFalse(u.isThiefGame());
		run(45*60000, 60000);
		// 45 more minutes drive sleep and the need to 0, and they stay there.
		assertEquals(0, s.getSleep());
		assertEquals(0, s.need());
	}
}
