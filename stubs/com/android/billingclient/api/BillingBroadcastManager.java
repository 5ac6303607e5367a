// Stand-in for Play Billing's BillingBroadcastManager: holds the PURCHASES_UPDATED receiver.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastManager.BillingBroadcastReceiver receiver;

    public BillingBroadcastManager(Context context) {
        this.context = context;
        this.receiver = new BillingBroadcastManager.BillingBroadcastReceiver(this);
    }

    // The billing stand-in (BillingClientImpl) hands purchases to the listener itself, so no broadcast reaches this receiver.
    public static class BillingBroadcastReceiver extends BroadcastReceiver {
        public boolean isRegistered;
        public final BillingBroadcastManager broadcastManager;

        public BillingBroadcastReceiver(BillingBroadcastManager manager) {
            this.broadcastManager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
