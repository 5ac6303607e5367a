// Stand-in for Mobile Ads' flags: y2 enables the SDK's initialization functionality.
package c.d.b.c.i.a;

import android.content.Context;

public class a0 {
    public static final p<Boolean> y2 = new p<>(true);

    /** initializes the flags */
    public static void a(Context context) {
    }
}
