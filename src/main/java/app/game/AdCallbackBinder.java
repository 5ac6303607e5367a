package app.game;

import android.widget.TextView;

import c.a.a.a.b_2;
import c.a.a.a.g_2;
import c.a.a.a.j;

import com.google.android.gms.ads.AdView;

// Captures (host, j loader, AdView, 2 TextView) and forwards the billing result
// together with them into BillingManager.
public final class AdCallbackBinder implements b_2 {
    public final BillingManager host;
    public final j loader;
    public final AdView adView;
    public final TextView titleView;
    public final TextView descView;

    public AdCallbackBinder(BillingManager host, j loader, AdView adView, TextView titleView, TextView descView) {
        this.host = host;
        this.loader = loader;
        this.adView = adView;
        this.titleView = titleView;
        this.descView = descView;
    }

    @Override
    public final void a(g_2 billingResult) {
        host.onAcknowledged(loader, adView, titleView, descView, billingResult);
    }
}
