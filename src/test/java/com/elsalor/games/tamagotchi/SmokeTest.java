package com.elsalor.games.tamagotchi;

import static org.junit.Assert.assertNotNull;

import com.elsalor.games.tamagotchi.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SmokeTest
{
	@Test
	public void starts()
	{
		ActivityController<MenuActivity> menu = Host.launch();
		Game game = Host.game(Host.play(menu.get()).get());
		assertNotNull(game);
		Host.frame(game);
	}
}
