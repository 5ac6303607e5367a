/*
 * Forwards each SKU details response from the billing library, result and raw list alike, to the
 * billing manager's onSkuDetails, adding no logic of its own.
 */
package app.game;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsForwardingListener implements SkuDetailsResponseListener {
    public final BillingManager billingManager;

    public SkuDetailsForwardingListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetails) {
        billingManager.onSkuDetails(billingResult, skuDetails);
    }
}
