/*
 * Wraps the in-app billing service so the game can check support, start a star purchase, fetch
 * purchase details and confirm them, then credit bought stars to the shared Update state. Every
 * request is built by makeRequestBundle, so setContext and setMService must be called before any
 * request method. REQUEST_PURCHASE_STARS records the item in lastitem and opens the purchase page,
 * and add later reads lastitem to pick the star amount. GET_PURCHASE_INFORMATION stores the
 * notification ids that CONFIRM_NOTIFICATIONS sends back, so those two must be called in that
 * order.
 */
package com.elsalor.games.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.elsalor.games.tamagotchi.Update;

import java.lang.reflect.Method;

public class BillingHelper {

	private final static String TAG = "helper";

	private static BillingHelper billingHelper;
	private IMarketBillingService mService;
	private Update update;
	private Context context;
	/**
	 * Ids from the latest GET_PURCHASE_INFORMATION call; CONFIRM_NOTIFICATIONS sends exactly
	 * these, so a confirm before any fetch sends a null array.
	 */
	private String[] mNotifyIds;
	private Method mStartIntentSender;
	/**
	 * Reused argument array for the reflective start call: intent sender, fill-in intent and three
	 * integer zeros.
	 */
	private Object[] mStartIntentSenderArgs = new Object[5];
	private String lastitem;

	public BillingHelper() {
		update = Update.getInstance();
		lastitem = null;
	}
	
	

	public void CHECK_BILLING_SUPPORTED() {
		Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
		try {
			mService.sendBillingRequest(request);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void REQUEST_PURCHASE_STARS(String idstars) {
		Bundle request = makeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", idstars);
		// Recorded before the request is sent so that add can later credit this item.
		lastitem = idstars;
		try {
			Bundle response = mService.sendBillingRequest(request);
			// The service reply must carry a PURCHASE_INTENT parcelable; its PendingIntent is
			// launched to show the purchase page.
			PendingIntent pendingIntent = (PendingIntent) response
					.getParcelable("PURCHASE_INTENT");
			Intent intent = new Intent();
			startBuyPageActivity(pendingIntent, intent);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void GET_PURCHASE_INFORMATION(String[] notifyIds) {
		// A fresh nonce goes into each request and is not kept by this class.
		long mNonce = Security.generateNonce();
		mNotifyIds = notifyIds;
		Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
		request.putLong("NONCE", mNonce);
		request.putStringArray("NOTIFY_IDS", notifyIds);
		try {
			mService.sendBillingRequest(request);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void CONFIRM_NOTIFICATIONS() {
		Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
		final String notifyIds[] = mNotifyIds;
		request.putStringArray("NOTIFY_IDS", notifyIds);
		try {
			mService.sendBillingRequest(request);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	protected Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		// Every request uses billing API version 1 and names this app's package, which is why
		// context must already be set.
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", context.getPackageName());
		return request;
	}

	void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		// With a reflective start method held, it is invoked with the purchase intent sender and
		// zero flags; otherwise the PendingIntent is sent directly with code 0. Failures in either
		// branch are logged, not rethrown.
		if (mStartIntentSender != null) {
			try {
				mStartIntentSenderArgs[0] = pendingIntent.getIntentSender();
				mStartIntentSenderArgs[1] = intent;
				mStartIntentSenderArgs[2] = Integer.valueOf(0);
				mStartIntentSenderArgs[3] = Integer.valueOf(0);
				mStartIntentSenderArgs[4] = Integer.valueOf(0);
				mStartIntentSender.invoke(this, mStartIntentSenderArgs);
			} catch (Exception e) {
				Log.e(TAG, "error starting activity", e);
			}
		} else {
			try {
				pendingIntent.send(context, 0, intent);
			} catch (PendingIntent.CanceledException e) {
				Log.e(TAG, "error starting activity", e);
			}
		}
	}

	/**
	 * Created lazily on the first call and shared by all later callers.
	 */
	public static BillingHelper getInstance() {
		if (billingHelper == null)
			billingHelper = new BillingHelper();

		return billingHelper;
	}

	

	/**
	 * @param mService
	 *            the mService to set
	 */
	public void setMService(IMarketBillingService mService) {
		this.mService = mService;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}



	/**
	 * @param context the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @param lastitem the lastitem to set
	 */
	public void setLastitem(String lastitem) {
		this.lastitem = lastitem;
	}
	
	public String getLastitem() {
		return lastitem;
	}


	/**
	 * Credits stars by item id, ignoring case: for example lastitem "STARS_424" adds 424 to the
	 * current count. An id outside the five listed adds nothing, and lastitem must not be null
	 * here.
	 */
	public void add() {
		if (lastitem.equalsIgnoreCase("stars_162")) {
			update.setNbrStars(update.getNbrStars() + 162);
		} else if (lastitem.equalsIgnoreCase("stars_424")) {
			update.setNbrStars(update.getNbrStars() + 424);
		} else if (lastitem.equalsIgnoreCase("stars_1010")) {
			update.setNbrStars(update.getNbrStars() + 1010);
		} else if (lastitem.equalsIgnoreCase("stars_1920")) {
			update.setNbrStars(update.getNbrStars() + 1920);
		} else if (lastitem.equalsIgnoreCase("stars_3840")) {
			update.setNbrStars(update.getNbrStars() + 3840);
		}
	}

}
