// Stand-in for Play Billing's SKU details query: the store's products among those asked for.
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsQuery implements Callable<Void> {
    private final List<SkuEntry> asked;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, List<SkuEntry> asked, Object unused, SkuDetailsResponseListener listener) {
        this.asked = asked;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> details = BillingClientImpl.skuDetails(asked);
        BillingClientImpl.main.post(() -> listener.onSkuDetailsResponse(BillingResults.OK, details));
        return null;
    }
}
