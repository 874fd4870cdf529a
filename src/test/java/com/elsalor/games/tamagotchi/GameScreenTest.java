/*
 * Checks what the game screen draws and how taps steer the pet, using the recording canvas from
 * Host. It covers a first launch (scene, tutorial pages, pet choice, hatching and overlays),
 * walking and where the pet is allowed to stand, keeping the game across a restart, and freeing
 * the bitmaps on exit. hatch replays the first-launch taps. Pet bitmaps come in blocks of 18 per
 * pet, with 6 per level: pet 2 starts at 18, and its level 2 starts at 24.
 */
package com.elsalor.games.tamagotchi;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameScreenTest
{
	static String text(int id)
	{
		return Update.getInstance().getContext().getString(id);
	}

	/** Tutorial pages, the second pet, three taps on the egg. */
	static Game hatch(Game game)
	{
		// Four taps page through the tutorial and a fifth picks the second pet. The three taps at
		// (500, 390) hatch the egg.
		for(int i = 0; i < 5; i++)
			Host.tap(game, 333, 265);
		for(int i = 0; i < 3; i++)
			Host.tap(game, 500, 390);
		return game;
	}

	@Test
	public void firstLaunchShowsSceneTutorialChoiceAndEgg()
	{
		Game game = Host.game(Host.play(Host.launch().get()).get());
		Graphics g = Graphics.GetInstance();
		Bitmap[] pet = g.getPet();
		Host.Rec c = Host.draw(game);
		assertTrue(c.bitmaps.containsAll(Arrays.asList(g.getBackgroundsmallfull(), g.getHut(), g.getBusha(), g.getSun(),
				g.getClouda(), g.getPortal(), g.getRightpanel(), g.getLeftpanel(), g.getMarket(), g.getStarGreen(), g.getEgg01())));
		// Two trees share one bitmap, so it is drawn twice. The waterfall may be on either of its
		// frames, and the star count starts at "0".
		assertEquals(2, Collections.frequency(c.bitmaps, g.getTree()));
		assertTrue(c.bitmaps.contains(g.getWaterfalla()) || c.bitmaps.contains(g.getWaterfallb()));
		assertTrue(c.texts.contains("0"));
		for(int page : new int[] { R.string.tuto1, R.string.tuto2, R.string.tuto3, R.string.tuto4 })
		{
			assertTrue(Host.draw(game).texts.contains(text(page)));
			Host.tap(game, 333, 265);
		}
		c = Host.draw(game);
		assertTrue(c.texts.contains(text(R.string.petselection)));
		// The choice shows the first frame of each of the four pets.
		assertTrue(c.bitmaps.containsAll(Arrays.asList(pet[0], pet[18], pet[36], pet[54])));
		Host.tap(game, 333, 265);
		assertEquals(2, Update.getInstance().getPetSelected());
		Host.tap(game, 500, 390);
		Host.tap(game, 500, 390);
		// Two taps are not enough. The pet only appears on the third.
		assertFalse(Host.draw(game).bitmaps.contains(pet[18]));
		Host.tap(game, 500, 390);
		c = Host.draw(game);
		assertTrue(c.bitmaps.contains(pet[18]));
		assertFalse(c.bitmaps.contains(g.getEgg03()));
		List<Bitmap> overlays = new ArrayList<>(Arrays.asList(g.getHairstyle()));
		overlays.addAll(Arrays.asList(g.getGlasses()));
		// No hairstyle or glasses are drawn until one is selected.
		assertTrue(Collections.disjoint(c.bitmaps, overlays));
		Update.getInstance().getHairstyle().select(1);
		Update.getInstance().getGlasses().select(1);
		c = Host.draw(game);
		assertTrue(c.bitmaps.contains(g.getHairstyle()[0]) || c.bitmaps.contains(g.getHairstyle()[1]));
		assertTrue(c.bitmaps.contains(g.getGlasses()[0]) || c.bitmaps.contains(g.getGlasses()[1]));
	}

	@Test
	public void tapOnTheGrassWalksThePetThereWithItsFeetOnTheGrass()
	{
		Game game = Host.scene();
		Pet pet = Update.getInstance().getPet();
		Bitmap[] frames = Graphics.GetInstance().getPet();
		int x = pet.getX();
		Host.tap(game, 600, 400);
		Host.Rec c = Host.draw(game);
		// One frame moves the pet right by speedNormal. It walks right on frames 0 or 1 and left
		// on frames 3 or 4.
		assertEquals(x + Device.getInstance().speedNormal(), pet.getX());
		assertTrue(c.bitmaps.contains(frames[0]) || c.bitmaps.contains(frames[1]));
		assertTrue(c.bitmaps.contains(Graphics.GetInstance().getUserTouch()));
		Host.play(game, 4000);
		// A tap at (600, 400) brings the pet to x 560 with its feet at y 400.
		assertEquals(560, pet.getX());
		assertEquals(400, pet.getY() + pet.getHeight());
		Host.tap(game, 100, 20);
		c = Host.draw(game);
		assertTrue(c.bitmaps.contains(frames[3]) || c.bitmaps.contains(frames[4]));
		Host.play(game, 9000);
		assertEquals(60, pet.getX());
		// The pet cannot stand higher than 60% of the height, so a tap at y 20 puts its feet at
		// 480 × 60 / 100 = 288.
		assertEquals(480 * 60 / 100, pet.getY() + pet.getHeight());
		// The tap marker goes away once the pet arrives.
		assertFalse(Host.draw(game).bitmaps.contains(Graphics.GetInstance().getUserTouch()));
	}

	@Test
	public void aTapAtTheBottomCornerKeepsThePetOnTheScreen()
	{
		Game game = Host.scene();
		Pet pet = Update.getInstance().getPet();
		Host.tap(game, 799, 479);
		Host.play(game, 9000);
		// A corner tap keeps the pet inside the screen: x stops at 800 minus its width, and its
		// feet stop at 95% of 480, which is 456.
		assertEquals(800 - pet.getWidth(), pet.getX());
		assertEquals(480 * 95 / 100, pet.getY() + pet.getHeight());
	}

	@Test
	public void theGameIsKeptAcrossARestart()
	{
		ActivityController<MenuActivity> menu = Host.launch();
		ActivityController<PetTamagotchiActivity> play = Host.play(menu.get());
		Game game = hatch(Host.game(play.get()));
		Update update = Update.getInstance();
		// One tap on the pet's body counts as a touch. Achievement 17 later reads "Currently: 1".
		Host.tap(game, update.getPet().getX() + 40, update.getPet().getY() + 40);
		update.setLevel(2);
		update.setNbrStars(7);
		// Host.launch resets the singletons but keeps the preferences. What shows afterwards (no
		// tutorial, 7 stars, bitmap 24 for pet 2 at level 2) therefore comes from saved data.
		play.pause().stop().destroy();
		menu.pause().stop().destroy();
		MenuActivity again = Host.launch().get();
		((ViewGroup) again.findViewById(R.id.menuAchievementsPanel)).getChildAt(17).performClick();
		assertTrue(((TextView) again.findViewById(R.id.menuDetailsAchievements)).getText().toString().endsWith("Currently: 1"));
		Host.Rec c = Host.draw(Host.game(Host.play(again).get()));
		assertFalse(c.texts.contains(text(R.string.tuto1)));
		assertTrue(c.texts.contains("7"));
		assertTrue(c.bitmaps.contains(Graphics.GetInstance().getPet()[24]));
	}

	@Test
	public void leavingTheAppFreesTheBitmapsAndTheAppStartsAgain()
	{
		ActivityController<MenuActivity> menu = Host.launch();
		ActivityController<PetTamagotchiActivity> play = Host.play(menu.get());
		hatch(Host.game(play.get()));
		Graphics g = Graphics.GetInstance();
		play.pause().stop().destroy();
		menu.pause().stop().destroy();
		// Leaving marks Update as not loaded and recycles the bitmaps. relaunch keeps the
		// singletons, yet every bitmap drawn afterwards must be fresh.
		assertFalse(Update.getInstance().isLoad());
		assertTrue(g.getTree().isRecycled() && g.getStarGreen().isRecycled());
		Host.Rec c = Host.draw(Host.game(Host.play(Host.relaunch().get()).get()));
		assertTrue(c.bitmaps.contains(Graphics.GetInstance().getPet()[18]));
		for(Bitmap b : c.bitmaps)
			assertFalse(b.isRecycled());
	}
}
