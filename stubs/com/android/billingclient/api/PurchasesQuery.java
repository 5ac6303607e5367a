// Stand-in for Play Billing's purchases query: this user's purchases in the store.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class PurchasesQuery implements Callable<Purchase.PurchasesResult> {
    public PurchasesQuery(BillingClientImpl client, String skuType) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(BillingResults.OK, BillingClientImpl.purchases());
    }
}
