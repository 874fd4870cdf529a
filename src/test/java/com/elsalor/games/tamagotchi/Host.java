package com.elsalor.games.tamagotchi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import com.android.vending.billing.MarketBillingService;
import com.elsalor.games.billing.BillingHelper;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.menu.MenuActivity;
import com.elsalor.games.tamagotchi.sounds.Sounds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric, shared by the tests and the start: media info for
 * MediaPlayer, the billing stand-in bound as the Market's service, a clean state of the
 * singletons, and the user's gestures on the real activities.
 */
public class Host
{
	/**
	 * This is kept so tests can mark purchases paid and forward billing requests to it.
	 */
	public static MarketBillingService market;

	/** Starts the app as a phone does: the launcher activity that the manifest names. */
	public static ActivityController<MenuActivity> launch()
	{
		Application application = RuntimeEnvironment.getApplication();
		// Every source gets media info, because a MediaPlayer under Robolectric errors when its
		// data source has none.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Each singleton is nulled so that every launch starts from fresh state. relaunch skips
		// this step.
		for(Class<?> c : new Class<?>[] { Update.class, Device.class, Graphics.class, Sounds.class, BillingHelper.class })
			clearSingleton(c);
		market = new MarketBillingService(application);
		// Robolectric hands market only to a bindService whose intent matches this action and
		// package.
		Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND");
		bind.setPackage("com.android.vending");
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "MarketBillingService"), market);
		return relaunch();
	}

	/** Starts the launcher activity again, keeping the preferences and the singletons. */
	public static ActivityController<MenuActivity> relaunch()
	{
		Application application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
		// Idling runs the work the activity posted while starting, before the caller inspects it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return controller;
	}

	/** Presses the menu's Play and starts the activity that it asks for. */
	public static ActivityController<PetTamagotchiActivity> play(Activity menu)
	{
		menu.findViewById(R.id.menuPlay).performClick();
		// Robolectric only records the start request, so the activity is built from that intent
		// here.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(PetTamagotchiActivity.class, intent).setup();
	}

	/** Starts a saved game (tutorial done, pet 1 hatched) and returns it on the main scene. */
	public static Game scene()
	{
		MenuActivity menu = launch().get();
		// commit writes at once, so the values are stored before Play starts the game.
		menu.getSharedPreferences("data", 0).edit().putBoolean("firstlaunch", false).putInt("petselected", 1).commit();
		return game(play(menu).get());
	}

	public static Game game(Activity activity)
	{
		return find((ViewGroup) activity.findViewById(android.R.id.content), Game.class);
	}

	public static Panel panel(Activity activity)
	{
		return find((ViewGroup) activity.findViewById(android.R.id.content), Panel.class);
	}

	/**
	 * This searches depth-first and returns the first match, or null if there is none.
	 */
	private static <T> T find(ViewGroup group, Class<T> type)
	{
		for(int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if(type.isInstance(child))
				return type.cast(child);
			if(child instanceof ViewGroup)
			{
				T found = find((ViewGroup) child, type);
				if(found != null)
					return found;
			}
		}
		return null;
	}

	/** A canvas that keeps what the frames draw. */
	public static class Rec extends Canvas
	{
		public List<Bitmap> bitmaps = new ArrayList<>();
		public List<String> texts = new ArrayList<>();

		/**
		 * The overrides only record, so nothing is painted.
		 */
		@Override
		public void drawBitmap(Bitmap b, float x, float y, Paint p)
		{
			bitmaps.add(b);
		}

		@Override
		public void drawBitmap(Bitmap b, Matrix m, Paint p)
		{
			bitmaps.add(b);
		}

		@Override
		public void drawText(String t, float x, float y, Paint p)
		{
			texts.add(t);
		}
	}

	/** What one frame draws. */
	public static Rec draw(Game game)
	{
		Rec c = new Rec();
		// It uses 33 ms per frame, the same step as play.
		game.doDraw(33, c);
		return c;
	}

	/** Runs r on another thread, as the draw thread and the touches meet, and gives it 500 ms. */
	public static Thread meanwhile(Runnable r)
	{
		Thread t = new Thread(r);
		t.start();
		try
		{
			// The join waits at most 500 ms and the thread may still be running. Callers join
			// again when they need its result.
			t.join(500);
		}
		catch(InterruptedException e)
		{
			throw new IllegalStateException(e);
		}
		return t;
	}

	/** A field of o, private ones too. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String name) throws Exception
	{
		// Only fields declared on o's own class are found, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** Draws one frame the way ViewThread does and returns it. */
	public static Bitmap frame(Game game)
	{
		// The bitmap is sized to the device screen, so the frame is drawn in full.
		Bitmap bitmap = Bitmap.createBitmap(Device.getInstance().getWidth(), Device.getInstance().getHeight(),
				Bitmap.Config.ARGB_8888);
		game.doDraw(33, new Canvas(bitmap));
		return bitmap;
	}

	/** Lets the game's clock run for ms milliseconds, drawing a frame every 33 ms. */
	public static void play(Game game, long ms)
	{
		Bitmap bitmap = Bitmap.createBitmap(Device.getInstance().getWidth(), Device.getInstance().getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// ms rounds up to whole 33 ms frames: 1000 ms gives 31 frames, or 1023 ms of clock.
		for(long t = 0; t < ms; t += 33)
		{
			ShadowSystemClock.advanceBy(Duration.ofMillis(33));
			game.doDraw(33, canvas);
		}
	}

	public static boolean tap(Game game, float x, float y)
	{
		// Only a down is sent; no up follows it.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, x, y, 0);
		return game.onTouchEvent(event);
	}

	private static void clearSingleton(Class<?> type)
	{
		for(Field field : type.getDeclaredFields())
			if(field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers()))
			{
				try
				{
					field.setAccessible(true);
					field.set(null, null);
				}
				catch(IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
	}
}
