// Stand-in for Play Billing's BillingBroadcastManager: holds the PURCHASES_UPDATED receiver.
package c.a.a.a;

import android.content.Context;

public class b0 {
    public final Context a;
    public final c0 b;

    public b0(Context context) {
        this.a = context;
        this.b = new c0(this);
    }
}
