// Stand-in for the R8-merged static helpers of Mobile Ads' logging (c.d.b.c.d.s.e_2).
package c.d.b.c.d.s;

import android.util.Log;

public final class e_2 {
    public static void K2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void P2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void U2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void g3(String message) {
        Log.i("Ads", message);
    }
}
