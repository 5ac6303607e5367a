// Stand-in for Play Billing's consume timeout.
package com.android.billingclient.api;

public class ConsumePurchaseTimeout implements Runnable {
    private final ConsumeResponseListener listener;
    private final ConsumeParams params;

    public ConsumePurchaseTimeout(ConsumeResponseListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResults.SERVICE_TIMEOUT, params.purchaseToken);
    }
}
