package app.game;

import c.a.a.a.g_2;
import c.a.a.a.m;

import java.util.List;

public final class SkuDetailsForwardingListener implements m {
    public final BillingManager billingManager;

    public SkuDetailsForwardingListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void a(g_2 billingResult, List skuDetails) {
        billingManager.onSkuDetails(billingResult, skuDetails);
    }
}
