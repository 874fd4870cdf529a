/*
 * The Market's billing interface, as the app calls it: one request Bundle in, one response Bundle
 * out. Stub turns a Binder handed back by bindService into the interface.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface
{
	Bundle sendBillingRequest(Bundle bundle) throws RemoteException;

	abstract class Stub extends Binder implements IMarketBillingService
	{
		private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IMarketBillingService asInterface(IBinder obj)
		{
			if (obj == null)
				return null;
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			// A remote binder gives null here, unlike AIDL's proxy.
			return (IMarketBillingService) local;
		}

		public IBinder asBinder()
		{
			return this;
		}
	}
}
