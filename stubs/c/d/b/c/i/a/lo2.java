// Stand-in for Mobile Ads' settings singleton (MobileAds.initialize's state): d initializing, e initialized.
package c.d.b.c.i.a;

import android.content.Context;

import c.d.b.c.a.p;

public class lo2 {
    private static lo2 instance;

    /** lock */
    public final Object b_4 = new Object();
    /** initializing */
    public boolean d;
    /** initialized */
    public boolean e;
    /** the settings manager */
    public bn2 c_4;
    /** request configuration */
    public p g = new p();
    /** initialization status */
    public Object h;

    /** getInstance */
    public static synchronized lo2 c() {
        if (instance == null) instance = new lo2();
        return instance;
    }

    /** creates the settings manager */
    public void b(Context context) {
        if (c_4 == null) c_4 = new bn2();
    }

    /** the SDK version */
    public String a() {
        return "local-20.0";
    }
}
