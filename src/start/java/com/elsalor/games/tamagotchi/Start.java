package com.elsalor.games.tamagotchi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.elsalor.games.tamagotchi.menu.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app under Robolectric as a phone starts it, prints what the menu shows,
 * presses Play, draws game frames the way ViewThread does and writes target/screens/menu.png and
 * target/screens/game.png. Run with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start
{
	@Test
	public void start() throws Exception
	{
		MenuActivity menu = Host.launch().get();
		for(int id : new int[] { R.id.menuTitle, R.id.menuPlay, R.id.menuOption, R.id.menuAchievements,
				R.id.menuPourcentageAchivements })
			System.out.println(((TextView) menu.findViewById(id)).getText());
		View decor = menu.getWindow().getDecorView();
		// The launched decor view already has its laid-out size. createBitmap throws if the width
		// or height is 0.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		write(shot, "menu.png");

		Activity play = Host.play(menu).get();
		Game game = Host.game(play);
		// About 31 frames (1000 ms in 33 ms steps) pass before the first tap.
		Host.play(game, 1000);
		// a few taps through the first-launch tutorial
		for(int i = 0; i < 2; i++)
		{
			Host.tap(game, 400, 240);
			Host.play(game, 500);
		}
		write(Host.frame(game), "game.png");
	}

	private static void write(Bitmap bitmap, String name) throws Exception
	{
		// The start.dir system property picks the output root, with target as the default. mkdirs
		// is needed because FileOutputStream does not create folders.
		File file = new File(System.getProperty("start.dir", "target"), "screens/" + name);
		file.getParentFile().mkdirs();
		try(FileOutputStream out = new FileOutputStream(file))
		{
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
