// Stand-in for Play Billing's BillingFlowParams and its Builder.
package com.android.billingclient.api;

public class BillingFlowParams {
    public final SkuDetails skuDetails;

    BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static BillingFlowParams.Builder newBuilder() {
        return new BillingFlowParams.Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public BillingFlowParams.Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
