// Stand-in for Play Billing's acknowledge call.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class AcknowledgePurchaseCall implements Callable<Void> {
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseCall(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        BillingClientImpl.acknowledge(params.purchaseToken);
        BillingClientImpl.main.post(() -> listener.onAcknowledgePurchaseResponse(BillingResults.OK));
        return null;
    }
}
