package com.elsalor.games.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Market's answers: a notification asks for the purchase's information, and the
 * purchase's state adds the stars bought, then confirms the notification.
 */
public class BillingReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// The notification carries only an id; the purchase itself comes back later as a
		// PURCHASE_STATE_CHANGED broadcast.
		if("com.android.vending.billing.IN_APP_NOTIFY".equals(action))
		{
			BillingHelper.getInstance().GET_PURCHASE_INFORMATION(
					new String[] { intent.getStringExtra("notification_id") });
		}
		else if("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action))
		{
			// The stars are added before the notification is confirmed.
			BillingHelper.getInstance().add();
			BillingHelper.getInstance().CONFIRM_NOTIFICATIONS();
		}
	}
}
