// Stand-in for Mobile Ads' RewardedAd: it loads at once and calls back its load callback.
package c.d.b.c.a.d0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.c.a.e_2;
import c.d.b.c.i.a.ri;

public class b_2 {
    /** the ad itself, which shows it */
    public final ri a = new ri();

    public b_2(Context context, String adUnitId) {
    }

    /** isLoaded */
    public boolean a() {
        return a.loaded;
    }

    /** loadAd */
    public void b(e_2 request, d_2 callback) {
        a.loaded = true;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::b);
    }
}
