/*
 * Checks the shop panel that a tap at (760, 50) opens over the game. It covers opening and closing
 * it, buying items with stars so they survive a pause and reopen, and selling packs of stars
 * through billing. open can seed a saved game with 100 stars. views finds panel views by their
 * text. click climbs from the text to the first parent that has a click listener, then drains the
 * main looper so posted work runs before the next check.
 */
package com.elsalor.games.tamagotchi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IMarketBillingService;
import com.elsalor.games.billing.BillingHelper;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MarketTest
{
	private Game game;
	private Panel panel;
	private Update update;

	/** Main scene with a hatched pet (100 stars on a fresh start), then a tap on the shop icon. */
	private ActivityController<PetTamagotchiActivity> open(boolean fresh)
	{
		ActivityController<MenuActivity> menu = Host.launch();
		if(fresh)
			menu.get().getSharedPreferences("data", 0).edit().putBoolean("firstlaunch", false)
					.putInt("petselected", 1).putInt("stars", 100).commit();
		ActivityController<PetTamagotchiActivity> c = Host.play(menu.get());
		game = Host.game(c.get());
		panel = Host.panel(c.get());
		update = Update.getInstance();
		Host.tap(game, 760, 50);
		return c;
	}

	private List<View> views(String text)
	{
		ArrayList<View> found = new ArrayList<>();
		panel.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	private void click(String text)
	{
		View v = views(text).get(0);
		// A label is often inside the row that takes the click, so the climb stops at the first
		// view with a listener.
		while(!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensAndCloses()
	{
		open(true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(Host.draw(game).bitmaps.contains(Graphics.GetInstance().getMarketPressed()));
		assertEquals("100", ((TextView) views("100").get(0)).getText().toString());
		click("Close");
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(Host.draw(game).bitmaps.contains(Graphics.GetInstance().getMarketPressed()));
		// not during a mini-game
		update.setSoapGame(true);
		Host.tap(game, 760, 50);
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void buysWithStarsStillAfterRestart()
	{
		ActivityController<PetTamagotchiActivity> c = open(true);
		click("Hair 3");
		// Hair 3 costs 30 stars, and the game draws "-30".
		assertTrue(Host.draw(game).texts.contains("-30"));
		click("Glasses");
		click("Glasses 2");
		click("Bush");
		click("Bush 4");
		assertEquals(40, update.getNbrStars());
		// At 40 stars, Bush 4 is not bought and its bitmap is not drawn.
		assertFalse(Host.draw(game).bitmaps.contains(Graphics.GetInstance().getBushNeigea()));
		update.setNbrStars(500);
		click("Bush 4");
		click("Evolution");
		click("Level 2");
		click("Level 3");
		c.pause();
		open(false);
		Graphics g = Graphics.GetInstance();
		// After the pause and reopen, the stars read 40, and the hairstyle, glasses, bush and both
		// levels all show as owned.
		assertEquals(40, update.getNbrStars());
		// The bought item is the very bitmap object from Graphics.
		assertSame(g.getHairstyle()[6], update.getHairstyle().normal.get(0));
		assertSame(g.getGlasses()[2], update.getGlasses().normal.get(0));
		assertTrue(Host.draw(game).bitmaps.contains(g.getBushNeigea()));
		assertTrue(update.isLevel2() && update.isLevel3());
	}

	@Test
	public void sellsPacksOfStars()
	{
		open(true);
		List<String> sent = new ArrayList<>();
		// Each request's type and item are recorded, then passed on to Host.market.
		BillingHelper.getInstance().setMService(new IMarketBillingService()
		{
			public Bundle sendBillingRequest(Bundle b)
			{
				sent.add(b.getString("BILLING_REQUEST") + " " + b.getString("ITEM_ID"));
				return Host.market.sendBillingRequest(b);
			}

			public IBinder asBinder()
			{
				return Host.market;
			}
		});
		click("Stars");
		// The Stars section lists five packs marked "+".
		assertEquals(5, views("+").size());
		click("+24");
		// An unpaid purchase adds nothing. Once paid, the "+24" entry requests stars_424 and adds
		// 424 stars: 100 + 424 = 524.
		assertEquals(100, update.getNbrStars());
		Host.market.setPaid(true);
		click("+24");
		assertEquals(524, update.getNbrStars());
		// Both clicks send a purchase request. Only the paid one goes on to ask for purchase
		// information and confirm notifications.
		assertEquals("[REQUEST_PURCHASE stars_424, REQUEST_PURCHASE stars_424, GET_PURCHASE_INFORMATION null,"
				+ " CONFIRM_NOTIFICATIONS null]", sent.toString());
	}
}
