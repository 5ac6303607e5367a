// Stand-in for Play Billing's logging helper (BillingHelper).
package c.d.b.c.i.k;

import android.util.Log;

public final class a_2 {
    /** logVerbose */
    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    /** logWarn */
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
