/*
 * Carries the purchase and the two text views found when consumption started, so the consume
 * result can be handed to BillingManager.onCoinsPurchased, which credits coins and refreshes
 * whichever views are non-null.
 */
package app.game;

import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

public final class PurchaseCallback implements ConsumeResponseListener {
    public final BillingManager manager;
    public final TextView titleView;
    public final TextView statusView;
    public final Purchase purchase;

    public PurchaseCallback(BillingManager manager, Purchase purchase, TextView titleView, TextView statusView) {
        this.purchase = purchase;
        this.titleView = titleView;
        this.statusView = statusView;
        this.manager = manager;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        manager.onCoinsPurchased(purchase, titleView, statusView, billingResult, purchaseToken);
    }
}
