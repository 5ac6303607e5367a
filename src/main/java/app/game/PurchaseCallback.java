package app.game;

import android.widget.TextView;

import c.a.a.a.g_2;
import c.a.a.a.i;
import c.a.a.a.j;

public final class PurchaseCallback implements i {
    public final BillingManager manager;
    public final TextView titleView;
    public final TextView statusView;
    public final j purchase;

    public PurchaseCallback(BillingManager manager, j purchase, TextView titleView, TextView statusView) {
        this.purchase = purchase;
        this.titleView = titleView;
        this.statusView = statusView;
        this.manager = manager;
    }

    @Override
    public final void a(g_2 billingResult, String s) {
        manager.onCoinsPurchased(purchase, titleView, statusView, billingResult, s);
    }
}
