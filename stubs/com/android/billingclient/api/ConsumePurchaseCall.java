// Stand-in for Play Billing's consume call.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class ConsumePurchaseCall implements Callable<Void> {
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public ConsumePurchaseCall(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingClientImpl.consume(params.purchaseToken);
        BillingClientImpl.main.post(() -> listener.onConsumeResponse(BillingResults.OK, params.purchaseToken));
        return null;
    }
}
