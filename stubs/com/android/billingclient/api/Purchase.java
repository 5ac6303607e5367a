// Stand-in for Play Billing's Purchase (state 1 purchased, 2 pending) and PurchasesResult.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
    /** the purchase's JSON */
    public final JSONObject parsedJson;

    public Purchase(JSONObject json) {
        this.parsedJson = json;
    }

    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken", null);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public static class PurchasesResult {
        public final BillingResult result;
        /** the purchases, null on an error */
        public final List<Purchase> purchaseList;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchaseList = purchases;
        }
    }
}
