// Stand-in for Mobile Ads' mediation initializer (no adapters to start here).
package c.d.b.c.i.a;

import android.content.Context;

public class ua {
    public static ua b;

    public void b(Context context, String appId) {
    }
}
