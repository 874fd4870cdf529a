/*
 * Screen that lets the player choose how often notifications fire: every 24, 12, 6 or 3 hours, or
 * never. onCreate loads the layout, then init finds the views and checks the button that matches
 * the interval stored on the shared Update object. define styles the texts, and listener wires
 * each button so that selecting it stores its interval and restarts the notifications service. A
 * banner ad is added once the screen is built.
 */
package com.elsalor.games.tamagotchi.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.elsalor.games.notifications.notificationsService;
import com.elsalor.games.tamagotchi.Device;
import com.elsalor.games.tamagotchi.R;
import com.elsalor.games.tamagotchi.Update;

/**
 * Classe qui permet de gerer les notifications toutes les x heures
 * 
 *
 */

public class OptionActivity extends Activity{

	//res
	private TextView title;
	private TextView notifications;
	private RadioGroup radioHours;
	private RadioButton h24;
	private RadioButton h12;
	private RadioButton h6;
	private RadioButton h3;
	private RadioButton never;
	private RelativeLayout background; 
	//others
	private String hours;
	private Context context;

	//divers
	private Typeface JFRocOut;
	private int nbrgame;
	private static int highvaluehours = 24;
	private Device device;
	private Update update;

	private AdView adView;

	private LinearLayout pub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since init finds every view in it by id; define then uses
		// the font and strings init loaded, and listener comes last so the button checked in init
		// does not fire a listener and start the service.
		setContentView(R.layout.option);
		init();
		define();
		listener();
		
		//pub
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// The banner view is placed inside the optionPub container and then asked to load an ad.
		pub = (LinearLayout)findViewById(R.id.optionPub);
		pub.addView(adView);
        
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
	}

	private void init() {
		context = this;
		device = Device.getInstance();
		update = Update.getInstance();
		title = (TextView) findViewById(R.id.optionTitle);
		notifications = (TextView) findViewById(R.id.optionTextViewNotifications);
		radioHours = (RadioGroup) findViewById(R.id.optionRadio);
		h24 = (RadioButton) findViewById(R.id.option24);
		h12 = (RadioButton) findViewById(R.id.option12);
		h6 = (RadioButton) findViewById(R.id.option6);
		h3 = (RadioButton) findViewById(R.id.option3);
		never = (RadioButton) findViewById(R.id.optionnever);
		// Font read from the assets folder and shared by the title and the notifications label in
		// define.
		JFRocOut = Typeface.createFromAsset(getAssets(), "JFRocOut.ttf");
		background = (RelativeLayout) findViewById(R.id.optionNotifications);
		// Localized unit word that define appends after each number, e.g. "24 " followed by this
		// string.
		hours = getString(R.string.hours);
		
		//init du radio bouton
		if(update.getNotifications() == 24){
			h24.setChecked(true);
		}else if(update.getNotifications() == 12){
			h12.setChecked(true);
		}else if(update.getNotifications() == 6){
			h6.setChecked(true);
		}else if(update.getNotifications() == 3){
			h3.setChecked(true);
		}else{
			never.setChecked(true);
		}
	}

	private void define() {
		title.setTextSize(50);
		title.setBackgroundColor(Color.TRANSPARENT);
		title.setTextColor(Color.BLACK);
		title.setTypeface(JFRocOut);
		
		notifications.setTextSize(20);
		notifications.setTextColor(Color.BLACK);
		notifications.setTypeface(JFRocOut);
		
		h24.setText("24 "+hours);
		h12.setText("12 "+hours);
		h6.setText("6 "+hours);
		h3.setText("3 "+hours);
		// The never label comes from its own string resource instead of a number plus unit.
		never.setText(getString(R.string.never));
		
		background.setBackgroundColor(Color.WHITE);
	}
	
	private void listener(){
		// Each listener acts only when its button turns on; a button being turned off also reports
		// a change with isChecked false, and that call is ignored so the service starts once per
		// selection.
		h24.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					update.setNotifications(24);
					generateNewNotifications();
				}
			}
		});
		h12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					update.setNotifications(12);
					generateNewNotifications();
				}
			}
		});
		h6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					update.setNotifications(6);
					generateNewNotifications();
				}
			}
		});
		h3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					update.setNotifications(3);
					generateNewNotifications();
				}
			}
		});
		never.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Never is stored as 0, which init reads back as the never choice because it
					// matches none of the hour values.
					update.setNotifications(0);
					generateNewNotifications();
				}
			}
		});
	}
	/**
	 * Listeners call this after setNotifications, so the new interval is already stored on Update
	 * when notificationsService is started.
	 */
	private void generateNewNotifications() {
		Intent myIntent = new Intent (OptionActivity.this, notificationsService.class);
		startService(myIntent);
	}
}
