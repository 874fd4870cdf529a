/*
 * Checks the menu activity and what it starts: its texts and achievements, the sound toggle and
 * whether it survives a relaunch, the outside link, the rating dialog, the reminder options, and
 * the notifications from the reminder service. launch destroys any earlier controller before
 * Host.launch resets the singletons. click returns the intent that a button started, or null if it
 * started none.
 */
package com.elsalor.games.tamagotchi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.*;

import com.elsalor.games.notifications.notificationsService;
import com.elsalor.games.tamagotchi.menu.MenuActivity;
import com.elsalor.games.tamagotchi.option.OptionActivity;
import com.elsalor.games.tamagotchi.sounds.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest
{
	ActivityController<MenuActivity> c;
	MenuActivity menu;
	TimerTask task;
	long period;

	void launch()
	{
		if(c != null)
			c.destroy();
		menu = (c = Host.launch()).get();
	}

	String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	Intent click(int id)
	{
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menu()
	{
		// 10 fish and 50 birds are seeded before launch. That gives the "10%" total, and
		// achievement 3 reads "Currently: 50".
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putInt("fishs", 10).putInt("birds", 50).commit();
		launch();
		assertEquals("My Pet Play Options Achievements 10%", text(menu, R.id.menuTitle) + " " + text(menu, R.id.menuPlay) + " "
				+ text(menu, R.id.menuOption) + " " + text(menu, R.id.menuAchievements) + " " + text(menu, R.id.menuPourcentageAchivements));
		assertEquals(1, ((ViewGroup) menu.findViewById(R.id.menuPub)).getChildCount());
		ViewGroup panel = menu.findViewById(R.id.menuAchievementsPanel);
		// The achievement panel holds 29 icons.
		assertEquals(29, panel.getChildCount());
		panel.getChildAt(3).performClick();
		assertEquals("Colour 10 birds  Currently: 50", text(menu, R.id.menuDetailsAchievements));
	}

	int icon()
	{
		// The resource id the sound icon's drawable was made from tells on from off.
		return shadowOf(((ImageView) menu.findViewById(R.id.menuSound)).getDrawable()).getCreatedFromResId();
	}

	boolean music() throws Exception
	{
		// Reads whether Sounds' private MediaPlayer named market is playing.
		return Host.<MediaPlayer>get(Sounds.getInstance(), "market").isPlaying();
	}

	@Test
	public void sound() throws Exception
	{
		launch();
		assertTrue(icon() == R.drawable.soundon && music());
		click(R.id.menuSound);
		assertTrue(icon() == R.drawable.soundoff && !music());
		// Sound turned off stays off after a relaunch, with the off icon and no music.
		launch();
		assertTrue(icon() == R.drawable.soundoff && !music());
		click(R.id.menuSound);
		assertTrue(icon() == R.drawable.soundon && music());
	}

	@Test
	public void facebook()
	{
		launch();
		Intent i = click(R.id.menuFacebook);
		assertEquals(Intent.ACTION_VIEW + " http://www.facebook.com/SampleStudio", i.getAction() + " " + i.getData());
	}

	@Test
	public void rating()
	{
		for(int n = 1; n <= 4; n++)
		{
			launch();
			// Shown dialogs are counted across the whole test. Launches 1 and 2 show none, and
			// launch 3 shows one. Still 1 on launch 4 means answering No stopped any further
			// dialog.
			assertEquals(n < 3 ? 0 : 1, ShadowDialog.getShownDialogs().size());
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if(n == 3)
				d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			// After No, the dialog is closed and nothing was started.
			assertTrue(n < 3 || !d.isShowing() && shadowOf(menu).getNextStartedActivity() == null);
		}
	}

	@Test
	public void ratingYes()
	{
		// nbrgame is preset to 2, so this launch shows the dialog. Yes opens the app's store page.
		RuntimeEnvironment.getApplication().getSharedPreferences("menu", 0).edit().putInt("nbrgame", 2).commit();
		launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.elsalor.games.tamagotchi", shadowOf(menu).getNextStartedActivity().getDataString());
	}

	OptionActivity option()
	{
		launch();
		OptionActivity o = Robolectric.buildActivity(OptionActivity.class, click(R.id.menuOption)).setup().get();
		// Services started before the click are cleared, so getNextStartedService only sees the
		// one a choice starts.
		shadowOf(o).clearStartedServices();
		return o;
	}

	String choices(Activity o)
	{
		String s = "";
		for(int id : new int[] { R.id.option24, R.id.option12, R.id.option6, R.id.option3, R.id.optionnever })
			s += text(o, id) + (((RadioButton) o.findViewById(id)).isChecked() ? "* " : " ");
		return s;
	}

	@Test
	public void options()
	{
		OptionActivity o = option();
		assertEquals("24 hours 12 hours 6 hours 3 hours Never* ", choices(o));
		o.findViewById(R.id.option6).performClick();
		assertEquals(6, Update.getInstance().getNotifications());
		assertEquals(notificationsService.class.getName(), shadowOf(o).getNextStartedService().getComponent().getClassName());
		// The choice is read back on a new options screen.
		assertEquals("24 hours 12 hours 6 hours* 3 hours Never ", choices(option()));
	}

	/** Starts the reminder service as the options ask, with a Timer that keeps the task, and runs it at delay 0. */
	void remind(OptionActivity o, int id) throws Exception
	{
		o.findViewById(id).performClick();
		ServiceController<notificationsService> s = Robolectric.buildService(notificationsService.class, shadowOf(o).getNextStartedService()).create();
		Field f = notificationsService.class.getDeclaredField("timer");
		// The service's own timer is cancelled and replaced with one whose scheduleAtFixedRate
		// only keeps the task and its period. The test then runs the task by hand.
		f.setAccessible(true);
		((Timer) f.get(s.get())).cancel();
		f.set(s.get(), new Timer(true)
		{
			public void scheduleAtFixedRate(TimerTask t, long delay, long p)
			{
				task = t;
				period = p;
			}
		});
		s.startCommand(0, 1);
		task.run();
	}

	@Test
	public void reminders() throws Exception
	{
		NotificationManager m = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager nm = shadowOf(m);
		OptionActivity o = option();
		remind(o, R.id.option3);
		// The first run posts nothing. The second posts notification 1, with a period of 3 ×
		// 3600000 = 10,800,000 ms.
		assertEquals(0, nm.size());
		task.run();
		Notification n = nm.getNotification(1);
		assertEquals(3 * 3600000, period);
		assertEquals("My Pet: Your pet misses you, come and play!", shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
		// Tapping the notification opens the menu.
		assertEquals(MenuActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		m.cancelAll();
		remind(o, R.id.optionnever);
		task.run();
		// Once Never is chosen, running the task posts nothing.
		assertEquals(0, nm.size());
	}
}
