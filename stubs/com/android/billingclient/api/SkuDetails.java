// Stand-in for Play Billing's SkuDetails: a product and its price, as JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    /** the product's JSON */
    public final JSONObject parsedJson;

    public SkuDetails(JSONObject json) {
        this.parsedJson = json;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }
}
