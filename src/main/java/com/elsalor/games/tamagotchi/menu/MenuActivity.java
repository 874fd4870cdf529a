/*
 * Runs the game's main menu screen. On creation it measures the display, loads saved settings and
 * progress counters into the Update singleton, styles the title, buttons and achievements views,
 * and wires the button handlers. It also binds the market billing service for BillingHelper,
 * starts the notifications service, loads a banner ad, and asks the player to rate the game when
 * the stored launch count reaches 3. Each resume adds whole minutes played to the play-time
 * counter and rebuilds the achievements panel. Destruction saves the launch count, sound choice
 * and notification setting, then releases graphics, sounds and any loaded game state.
 */
package com.elsalor.games.tamagotchi.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.android.vending.billing.IMarketBillingService;
import com.elsalor.games.billing.BillingHelper;
import com.elsalor.games.notifications.notificationsService;
import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.PetTamagotchiActivity;
import com.elsalor.games.tamagotchi.R;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.option.OptionActivity;
import com.elsalor.games.tamagotchi.sounds.Sounds;

public class MenuActivity extends Activity {

	// data
	public static final String PREFS_NAME = "menu";
	/**
	 * Filled in init() with the display size in pixels, which is copied into both Device and
	 * Update.
	 */
	private DisplayMetrics metrics;
	private BillingHelper billingHelper;
	private AdView adView;
	/**
	 * Baseline for counting play time, in elapsed-realtime milliseconds. onResume advances it only
	 * by the whole minutes it credits, so leftover seconds carry over to the next count.
	 */
	private long elapsed;

	// tools
	private Device device;
	private Update update;
	private Graphics graphics;
	private Intent gameIntent;
	private Intent optionIntent;
	private Sounds sounds;

	// UI
	private Typeface JFRocOut;
	private Typeface JFRocSol;
	private Typeface JandaMana;
	private TextView title;
	private TextView achievements_title;
	private TextView achievements_pourcentage;
	private TextView achievements_details;
	private RelativeLayout main;
	private Button play;
	private Button option;
	private ImageView soundsButton;
	/**
	 * Sound on/off choice: read from the menu preferences with a default of on, toggled by the
	 * sound button and saved in onDestroy.
	 */
	private boolean isSound;
	private ImageView facebook;

	private LinearLayout pub;

	// achievements
	private LinearLayout achievements_panel;
	private Achievements achievements;

	/**
	 * How many times the menu has been created, counting this one; it is saved only in onDestroy.
	 */
	private int nbrgame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		elapsed = SystemClock.elapsedRealtime();

		// init() must run first because define() and listener() use the views, fonts and helpers
		// it sets up.
		init();
		define();
		listener();

		Intent billingIntent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
		billingIntent.setPackage("com.android.vending");
		// Once the service binds, its binder is wrapped in the billing interface and handed to
		// BillingHelper. Disconnection is ignored, so the helper keeps the last interface it
		// received.
		bindService(billingIntent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				billingHelper.setMService(IMarketBillingService.Stub.asInterface(service));
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);

		Intent intent = new Intent(this, notificationsService.class);
		startService(intent);

		// admob
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		pub = (LinearLayout) findViewById(R.id.menuPub);
		pub.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// Shown only when the count equals exactly 3, so the prompt appears on one launch. Yes
		// opens the game's store page, No just closes the dialog, and setCancelable(false) makes
		// the player pick one of the two.
		if (nbrgame == 3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Hello users, if you like your Tamagotchi,"
							+ " please give us 5 stars. Your sustained support is the source of our improvement.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Intent market_app = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=com.elsalor.games.tamagotchi"));
									startActivity(market_app);
								}
							})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}

		sounds.startMarket();

	}

	private void init() {

		billingHelper = BillingHelper.getInstance();

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		device = Device.getInstance();
		update = Update.getInstance();

		device.setHeight(metrics.heightPixels);
		device.setWidth(metrics.widthPixels);
		update.setHeight(metrics.heightPixels);
		update.setWidth(metrics.widthPixels);

		// Graphics is created here with a context, before the Achievements constructor below calls
		// the no-argument GetInstance.
		graphics = Graphics.GetInstance(this);

		JFRocOut = Typeface.createFromAsset(getAssets(), "JFRocOut.ttf");
		JFRocSol = Typeface.createFromAsset(getAssets(), "JFRocSol.ttf");
		JandaMana = Typeface.createFromAsset(getAssets(),
				"JandaManateeSolid.ttf");

		title = (TextView) findViewById(R.id.menuTitle);
		title.setTextSize(42);

		main = (RelativeLayout) findViewById(R.id.menuMain);
		play = (Button) findViewById(R.id.menuPlay);
		play.setTextSize(40);
		option = (Button) findViewById(R.id.menuOption);
		option.setTextSize(30);

		gameIntent = new Intent(this, PetTamagotchiActivity.class);
		optionIntent = new Intent(this, OptionActivity.class);

		soundsButton = (ImageView) findViewById(R.id.menuSound);
		facebook = (ImageView) findViewById(R.id.menuFacebook);

		// Mode 0 is Context.MODE_PRIVATE. The menu file holds settings, and the data file below
		// holds the progress counters; each value defaults to 0 when absent.
		final SharedPreferences parameters = getSharedPreferences(PREFS_NAME, 0);
		isSound = parameters.getBoolean("sound", true);
		update.setNotifications(parameters.getInt("notifications", 0));

		SharedPreferences settings = getSharedPreferences("data", 0);
		update.setLevelButterFly(settings.getInt("levelbutterfly", 0));
		update.setNbr_fishs(settings.getInt("fishs", 0));
		update.setNbr_birds(settings.getInt("birds", 0));
		update.setSpace_distance(settings.getInt("distance", 0));
		update.setTime_game(settings.getInt("timegame", 0));
		update.setNeed_eat(settings.getInt("needeat", 0));
		update.setNeed_pooh(settings.getInt("needpooh", 0));
		update.setNeed_water(settings.getInt("needwater", 0));
		update.setNeed_sleep(settings.getInt("needsleep", 0));
		update.setTouch_pet(settings.getInt("touchpet", 0));
		update.setTotal_stars(settings.getInt("totalstars", 0));
		// The stored count plus this launch: a stored 2 becomes 3, which triggers the rating
		// dialog in onCreate.
		nbrgame = parameters.getInt("nbrgame", 0);
		nbrgame++;

		sounds = Sounds.getInstance(this);

		achievements_panel = (LinearLayout) findViewById(R.id.menuAchievementsPanel);
		achievements_title = (TextView) findViewById(R.id.menuAchievements);
		achievements_pourcentage = (TextView) findViewById(R.id.menuPourcentageAchivements);
		achievements_details = (TextView) findViewById(R.id.menuDetailsAchievements);
		// The achievements object is registered with Update and given the three views it fills.
		// Its define() runs in onResume, after the counters above have been loaded.
		achievements = new Achievements(this);
		update.setAchievements(achievements);
		achievements.setAchievements_details(achievements_details);
		achievements.setAchievements_pourcentage(achievements_pourcentage);
		achievements.setAchievements_panel(achievements_panel);

	}

	private void define() {

		// define() runs again on every resume, so each step here must be repeatable: it restyles
		// the views and reapplies the mute state from isSound.
		billingHelper.setContext(this);

		title.setTypeface(JFRocSol);
		title.setTextColor(Color.WHITE);

		main.setBackgroundDrawable(new BitmapDrawable(graphics
				.getBackgroundsmallfull()));

		play.setBackgroundColor(Color.TRANSPARENT);
		play.setTextColor(Color.WHITE);
		play.setTypeface(JFRocSol);

		option.setBackgroundColor(Color.TRANSPARENT);
		option.setTextColor(Color.WHITE);
		option.setTypeface(JFRocSol);

		if (isSound) {
			soundsButton.setImageResource(R.drawable.soundon);
			sounds.mute(false);
		} else {
			soundsButton.setImageResource(R.drawable.soundoff);
			sounds.mute(true);
		}

		achievements_title.setTypeface(JandaMana);
		achievements_title.setTextColor(Color.WHITE);
		achievements_title.setTextSize(15);
		achievements_title.setText(getString(R.string.achievements));

		achievements_pourcentage.setTextColor(Color.WHITE);
		achievements_pourcentage.setTextSize(24);
		achievements_pourcentage.setTypeface(JandaMana);

		achievements_details.setTypeface(JandaMana);
		achievements_details.setTextColor(Color.WHITE);
		achievements_details.setTextSize(15);

	}

	private void listener() {

		play.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(gameIntent);
				// The pressed button is tinted blue while the next screen is open, and onResume
				// sets it back to white.
				play.setTextColor(Color.rgb(000, 162, 232));
				sounds.stopMarket();

			}
		});

		option.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(optionIntent);
				option.setTextColor(Color.rgb(000, 162, 232));

			}
		});

		soundsButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Muting stops the music before silencing it. Unmuting lifts the mute before
				// restarting, so the music is never started while muted.
				if (isSound) {
					soundsButton.setImageResource(R.drawable.soundoff);
					isSound = false;
					sounds.stopMarket();
					sounds.mute(true);
				} else {
					soundsButton.setImageResource(R.drawable.soundon);
					isSound = true;
					sounds.mute(false);
					sounds.startMarket();
				}
			}
		});

		facebook.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.facebook.com/SampleStudio"));
				startActivity(browserIntent);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the menu preferences are written here, and commit() stores them synchronously
		// before the cleanup below.
		SharedPreferences parameters = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = parameters.edit();
		editor.putInt("nbrgame", nbrgame);
		editor.putBoolean("sound", isSound);
		editor.putInt("notifications", update.getNotifications());
		editor.commit();

		// Game state is released only if it was loaded; graphics and sounds then release their own
		// resources.
		if (update.isLoad()) {
			update.free();
		}

		graphics.freeNormal();
		sounds.stopMarket();
		sounds.free();

		System.gc();

	}

	@Override
	protected void onResume() {
		super.onResume();
		define();

		// add the whole minutes played since the last count
		long time_elapsed = (SystemClock.elapsedRealtime() - elapsed);
		update.setTime_game((int) (update.getTime_game() + (time_elapsed / 60000)));
		elapsed += (time_elapsed / 60000) * 60000;

		play.setTextColor(Color.WHITE);
		option.setTextColor(Color.WHITE);

		if (sounds != null) {
			sounds.startMarket();
		}

		// The details label is cleared and the panel rebuilt, so unlocks earned in the game appear
		// when the player returns to the menu.
		achievements_details.setText("");
		achievements.define();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

}
