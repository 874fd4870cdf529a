/*
 * Stand-in for the Market's billing service (billing is not rebuilt here). It answers unpaid:
 * every request gets RESPONSE_CODE 0 and REQUEST_PURCHASE a PURCHASE_INTENT that does nothing.
 * Only a test's own call to setPaid(true) makes it act as if the user paid: then REQUEST_PURCHASE
 * broadcasts IN_APP_NOTIFY and GET_PURCHASE_INFORMATION broadcasts PURCHASE_STATE_CHANGED.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MarketBillingService extends IMarketBillingService.Stub
{
	private final Context context;
	private boolean paid = false;
	private int notifications = 0;

	public MarketBillingService(Context context)
	{
		this.context = context;
	}

	public void setPaid(boolean paid)
	{
		this.paid = paid;
	}

	public Bundle sendBillingRequest(Bundle request)
	{
		String method = request.getString("BILLING_REQUEST");
		String packageName = request.getString("PACKAGE_NAME");
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 0);
		if ("REQUEST_PURCHASE".equals(method))
		{
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getBroadcast(context, 0,
					new Intent("com.android.vending.billing.PURCHASE_PAGE"), PendingIntent.FLAG_IMMUTABLE));
			if (paid)
			{
				Intent notify = new Intent("com.android.vending.billing.IN_APP_NOTIFY");
				notify.putExtra("notification_id", String.valueOf(++notifications));
				send(packageName, notify);
			}
		}
		else if ("GET_PURCHASE_INFORMATION".equals(method) && paid)
			send(packageName, new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED"));
		return response;
	}

	private void send(String packageName, Intent intent)
	{
		intent.setPackage(packageName);
		context.sendBroadcast(intent);
	}
}
