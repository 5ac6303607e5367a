/*
 * Relays a purchase-acknowledgement result back to BillingManager: the constructor stores the
 * manager, the Purchase and three views, and the one callback hands them, unchanged and in the
 * same order, to host.onAcknowledged together with the BillingResult.
 */
package app.game;

import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

// Captures (host, j loader, AdView, 2 TextView) and forwards the billing result
// together with them into BillingManager.
public final class AdCallbackBinder implements AcknowledgePurchaseResponseListener {
    public final BillingManager host;
    public final Purchase loader;
    public final AdView adView;
    public final TextView titleView;
    public final TextView descView;

    public AdCallbackBinder(BillingManager host, Purchase loader, AdView adView, TextView titleView, TextView descView) {
        this.host = host;
        this.loader = loader;
        this.adView = adView;
        this.titleView = titleView;
        this.descView = descView;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // No check of the result is made here; BillingManager decides what a success or failure
        // code means for the purchase and the views.
        host.onAcknowledged(loader, adView, titleView, descView, billingResult);
    }
}
