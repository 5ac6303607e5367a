// Stand-in for Play Billing's BillingClient.
package c.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    /** launchBillingFlow */
    public abstract g_2 a(Activity activity, f_2 params);
}
