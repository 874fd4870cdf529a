/*
 * Background service that posts a repeating reminder notification, which opens MenuActivity, at an
 * interval taken from the player's notification setting in Update. onCreate builds the
 * notification and its intent once; each start command cancels any earlier schedule and starts a
 * new timer task. The task's first run happens at once and only arms the on flag, so the first
 * notification appears one interval after the start. onDestroy stops the timer.
 */
package com.elsalor.games.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.elsalor.games.tamagotchi.R;
import com.elsalor.games.tamagotchi.Update;
import com.elsalor.games.tamagotchi.menu.MenuActivity;

import java.util.Timer;
import java.util.TimerTask;

public class notificationsService extends Service {

	private Context context;
	private NotificationManager mNotificationManager;
	private Update update;
	/**
	 * Written on the timer thread and read in onStartCommand on the main thread, hence volatile.
	 */
	private volatile boolean on = false;
	private Notification notification;
	private PendingIntent contentIntent;
	private CharSequence contentTitle;
	private CharSequence contentText ;
	private static final int HELLO_ID = 1;
	private Timer timer;
	private TimerTask task;
	private Intent notificationIntent;
	/**
	 * Intervals in milliseconds: 24, 12, 6 and 3 hours.
	 */
	private long delay24 = 86400000;
	private long delay12 = 43200000;
	private long delay6 = 21600000;
	private long delay3 = 10800000;

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		update = Update.getInstance();

		String ns = Context.NOTIFICATION_SERVICE;
		mNotificationManager = (NotificationManager) getSystemService(ns);
		timer = new Timer();
		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = this.getString(R.string.notificationsmsg);
		long when = 100;
		notification = new Notification(icon, tickerText, when);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		context = getApplicationContext();
		contentTitle = this.getString(R.string.app_name);
		contentText = this.getString(R.string.notificationsmsg);
		notificationIntent = new Intent(this, MenuActivity.class);
		contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
				17);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A setting of 24, 12, 6 or 3 picks that many hours; any other value, including 0, falls
		// back to 24 hours.
		long delay = delay24;

		if (update.getNotifications() == 24) {
			delay = delay24;
		} else if (update.getNotifications() == 12) {
			delay = delay12;
		} else if (update.getNotifications() == 6) {
			delay = delay6;
		} else if (update.getNotifications() == 3) {
			delay = delay3;
		}
		if (on) {
			// A cancelled Timer cannot schedule again, so a fresh one replaces it.
			timer.cancel();
			timer = new Timer();
			on = false;
		}
		// a start that comes before the first run has set on still replaces the task it scheduled
		if (task != null) {
			task.cancel();
		}
		timer.scheduleAtFixedRate(task = new TimerTask() {
			@Override
			public void run() {
				// Later runs post only while the setting is non-zero; with setting 6, a start at
				// time zero notifies at 6 h, 12 h and so on. Reusing HELLO_ID makes each post
				// replace the previous notification.
				if (on && update.getNotifications() != 0) {
					notification.setLatestEventInfo(context, contentTitle, contentText,
							contentIntent);
					mNotificationManager.notify(HELLO_ID, notification);
				}
				on = true;
			}
		}, 0, delay);
		// The system is not asked to restart the service if it is killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d(this.getClass().getName(), "onDestroy");
		timer.cancel();
	}
}
