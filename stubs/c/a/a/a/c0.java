// Stand-in for Play Billing's PURCHASES_UPDATED receiver. The billing stand-in (d_2) hands purchases
// to the listener itself, so no broadcast reaches this receiver.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class c0 extends BroadcastReceiver {
    /** registered */
    public boolean b;
    /** its manager */
    public final b0 c_4;

    public c0(b0 manager) {
        this.c_4 = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
