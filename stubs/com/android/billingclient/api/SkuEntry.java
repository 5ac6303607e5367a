// Stand-in for Play Billing's SKU entry of a details query.
package com.android.billingclient.api;

public class SkuEntry {
    public final String sku;

    public SkuEntry(String sku, Object unused) {
        this.sku = sku;
    }
}
