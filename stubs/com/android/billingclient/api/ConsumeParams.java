// Stand-in for Play Billing's ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams(Object unused) {
    }
}
