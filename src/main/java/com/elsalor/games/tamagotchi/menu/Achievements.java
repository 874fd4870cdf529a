/*
 * Builds the menu's achievements panel. define() rebuilds a list of 29 image views, one per
 * achievement. Each view pairs an icon from the shared Graphics instance with a text resource and
 * an unlocked flag that verif_achievements computes from the counters held by the Update
 * singleton. define() then works out the unlocked percentage, fills the panel and the percentage
 * label, and attaches click handlers that show the chosen achievement's details and the current
 * value of its counter. The three views come in through setters and must be set before define()
 * runs, because define() touches the panel and the label at once.
 */
package com.elsalor.games.tamagotchi.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsalor.games.tamagotchi.R;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.graphics.Graphics;
import com.elsalor.games.tamagotchi.view.Achievements_ImageView;

import java.util.Vector;

public class Achievements {

	/**
	 * Container that define() empties and refills with one view per achievement, in list order.
	 */
	private LinearLayout achievements_panel;
	private TextView achievements_pourcentage;
	private TextView achievements_details;
	/**
	 * An entry's position in this list is its achievement number minus one. Both
	 * verif_achievements and the click handler rely on that order, so the thresholds, this list
	 * and the handler's index ranges must change together.
	 */
	private Vector<Achievements_ImageView> list_achievements;
	/**
	 * Share of unlocked achievements as a whole percent; it stays 64 until define() first runs and
	 * replaces it.
	 */
	private int pourcentage = 64;

	private Context context;
	private Update update;
	private Graphics graphics;
	private Bitmap temp;

	/**
	 * Keeps the context for building views and reading strings. The list starts empty and is
	 * filled only by define().
	 */
	public Achievements(Context ctt) {

		this.context = ctt;
		update = Update.getInstance();

		list_achievements = new Vector<Achievements_ImageView>();
		graphics = Graphics.GetInstance();

	}

	public void define() {

		// Clearing both the panel views and the list first lets define() be called again (the menu
		// calls it on each resume) without duplicating entries.
		achievements_panel.removeAllViews();
		list_achievements.clear();
		int nbr_valide = 0;

		synchronized (list_achievements) {

			// Each entry passes its icon, its description string and whether it is unlocked; the
			// number given to verif_achievements equals the entry's position plus one. Entries 1
			// to 3 test the fish counter against 10, 50 and 500.
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getListFish().get(0), context
					.getString(R.string.achievements001),
					verif_achievements(1)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getListFish().get(3), context
					.getString(R.string.achievements002),
					verif_achievements(2)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getListFish().get(10), context
					.getString(R.string.achievements003),
					verif_achievements(3)));

			// Entries 4 to 6 test the bird counter against 10, 50 and 250.
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBirds()[1], context
					.getString(R.string.achievements004),
					verif_achievements(4)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBirds()[3], context
					.getString(R.string.achievements005),
					verif_achievements(5)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBirds()[6], context
					.getString(R.string.achievements006),
					verif_achievements(6)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getPet()[8], context.getString(R.string.achievements007),
					verif_achievements(7)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getPet()[70], context.getString(R.string.achievements008),
					verif_achievements(8)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getButterfly()[0], context
					.getString(R.string.achievements009),
					verif_achievements(9)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getButterflypurple()[1], context
					.getString(R.string.achievements010),
					verif_achievements(10)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getButterflyyellow()[0], context
					.getString(R.string.achievements011),
					verif_achievements(11)));

			// The three distance achievements (12 to 14) share one icon, as do the three play-time
			// achievements (15 to 17) below.
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getSpaceship(), context
					.getString(R.string.achievements012),
					verif_achievements(12)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getSpaceship(), context
					.getString(R.string.achievements013),
					verif_achievements(13)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getSpaceship(), context
					.getString(R.string.achievements014),
					verif_achievements(14)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getAnimBull().get(0),
					context.getString(R.string.achievements015),
					verif_achievements(15)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getAnimBull().get(0),
					context.getString(R.string.achievements016),
					verif_achievements(16)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getAnimBull().get(0),
					context.getString(R.string.achievements017),
					verif_achievements(17)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getButtonRetry(),
					context.getString(R.string.achievements018),
					verif_achievements(18)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullPooh(), context
					.getString(R.string.achievements019),
					verif_achievements(19)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullPooh(), context
					.getString(R.string.achievements020),
					verif_achievements(20)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullSleep(), context
					.getString(R.string.achievements021),
					verif_achievements(21)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullSleep(), context
					.getString(R.string.achievements022),
					verif_achievements(22)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullClean(), context
					.getString(R.string.achievements023),
					verif_achievements(23)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullClean(), context
					.getString(R.string.achievements024),
					verif_achievements(24)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullFood(), context
					.getString(R.string.achievements025),
					verif_achievements(25)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getBullFood(), context
					.getString(R.string.achievements026),
					verif_achievements(26)));

			list_achievements.add(new Achievements_ImageView(context, graphics
					.getStarGreen(), context
					.getString(R.string.achievements027),
					verif_achievements(27)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getStarBlue(), context
					.getString(R.string.achievements028),
					verif_achievements(28)));
			list_achievements.add(new Achievements_ImageView(context, graphics
					.getStarPurple(), context
					.getString(R.string.achievements029),
					verif_achievements(29)));

			// Rechecks each number from 1 to the list size, which covers the same 29 numbers used
			// to build the list.
			for (int p = 1; p <= list_achievements.size(); p++) {
				if (verif_achievements(p))
					nbr_valide++;
			}
			// Integer division truncates: with 5 of 29 unlocked, 500 / 29 gives 17, and all 29
			// gives exactly 100. The list always holds 29 entries here, so the divisor is never
			// zero.
			pourcentage = nbr_valide * 100 / list_achievements.size();

		}

		synchronized (list_achievements) {
			for (Achievements_ImageView e : list_achievements) {
				// Views are added in list order, so a view's place in the panel matches its
				// achievement number.
				achievements_panel.addView(e);
			}

		}

		achievements_pourcentage.setText(pourcentage + "%");
		// Handlers are attached only after the views are rebuilt. Each define() call creates fresh
		// views, so handlers on the discarded views are no longer shown.
		listener();

	}

	/**
	 * Returns whether achievement number value is unlocked by comparing one Update counter with
	 * its threshold using >=, so reaching the threshold exactly counts. Every counter is read on
	 * each call even though only one is used. A number outside 1 to 29 matches no clause and
	 * returns false. Example: value 2 with 60 fish gives 60 >= 50, so true.
	 */
	private boolean verif_achievements(int value) {

		int fishs = update.getNbr_fishs();
		int birds = update.getNbr_birds();
		int level_pet = update.getLevel();
		int level_butterflies = update.getLevelButterFly();
		int space_distance = update.getSpace_distance();
		int time_play = update.getTime_game();
		int touch_pet = update.getTouch_pet();
		int need_pooh = update.getNeed_pooh();
		int need_sleep = update.getNeed_sleep();
		int need_water = update.getNeed_water();
		int need_eat = update.getNeed_eat();
		int stars = update.getTotal_stars();

		return (value == 1 && fishs >= 10)
				|| (value == 2 && fishs >= 50)
				|| (value == 3 && fishs >= 500)
				|| (value == 4 && birds >= 10)
				|| (value == 5 && birds >= 50)
				|| (value == 6 && birds >= 250)
				|| (value == 7 && level_pet >= 2)
				|| (value == 8 && level_pet >= 3)
				|| (value == 9 && level_butterflies >= 10)
				|| (value == 10 && level_butterflies >= 20)
				|| (value == 11 && level_butterflies >= 30)
				|| (value == 12 && space_distance >= 10000)
				|| (value == 13 && space_distance >= 50000)
				|| (value == 14 && space_distance >= 100000)
				|| (value == 15 && time_play >= 60)
				|| (value == 16 && time_play >= 360)
				|| (value == 17 && time_play >= 1500)
				|| (value == 18 && touch_pet >= 500)
				|| (value == 19 && need_pooh >= 25)
				|| (value == 20 && need_pooh >= 250)
				|| (value == 21 && need_sleep >= 10)
				|| (value == 22 && need_sleep >= 100)
				|| (value == 23 && need_water >= 10)
				|| (value == 24 && need_water >= 100)
				|| (value == 25 && need_eat >= 100)
				|| (value == 26 && need_eat >= 1000)
				|| (value == 27 && stars >= 150)
				|| (value == 28 && stars >= 1000)
				|| (value == 29 && stars >= 10000);
	}

	/**
	 * Gives each current view a click handler that writes the view's details text followed by the
	 * current value of the counter that achievement tests, so the player sees progress toward the
	 * threshold.
	 */
	private void listener() {

		synchronized (list_achievements) {
			for (final Achievements_ImageView e : list_achievements) {
				e.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						int current;
						// The list index picks the counter, and the ranges mirror the groups in
						// verif_achievements shifted down by one. For example, index 9
						// (achievement 10) is above 7 and at most 10, so it shows the butterfly
						// level.
						if (list_achievements.indexOf(e) <= 2) {
							current = update.getNbr_fishs();
						} else if (list_achievements.indexOf(e) <= 5) {
							current = update.getNbr_birds();
						} else if (list_achievements.indexOf(e) <= 7) {
							current = update.getLevel();
						} else if (list_achievements.indexOf(e) <= 10) {
							current = update.getLevelButterFly();
						} else if (list_achievements.indexOf(e) <= 13) {
							current = update.getSpace_distance();
						} else if (list_achievements.indexOf(e) <= 16) {
							current = update.getTime_game();
						} else if (list_achievements.indexOf(e) <= 17) {
							current = update.getTouch_pet();
						} else if (list_achievements.indexOf(e) <= 19) {
							current = update.getNeed_pooh();
						} else if (list_achievements.indexOf(e) <= 21) {
							current = update.getNeed_sleep();
						} else if (list_achievements.indexOf(e) <= 23) {
							current = update.getNeed_water();
						} else if (list_achievements.indexOf(e) <= 25) {
							current = update.getNeed_eat();
						} else {
							current = update.getTotal_stars();
						}
						achievements_details.setText(e.getDetails() + "  Currently: " + current);
					}
				});
			}
		}

	}

	// getter & setter
	public int getPourcentage() {
		return pourcentage;
	}

	public void setAchievements_details(TextView achievements_details) {
		this.achievements_details = achievements_details;
	}

	public void setAchievements_pourcentage(TextView achievements_pourcentage) {
		this.achievements_pourcentage = achievements_pourcentage;
	}

	/**
	 * Must be called before define(), which empties this panel first.
	 */
	public void setAchievements_panel(LinearLayout achievements_panel) {
		this.achievements_panel = achievements_panel;
	}

}
