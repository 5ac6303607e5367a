// Stand-in for Play Billing's SKU details timeout.
package com.android.billingclient.api;

public class SkuDetailsQueryTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTimeout(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
