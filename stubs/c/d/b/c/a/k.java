// Stand-in for Mobile Ads' InterstitialAd: it loads at once; shown, it opens blank and closes at once,
// calling its listener as a real one does.
package c.d.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private boolean loaded;
    private c_2 listener;

    public k(Context context) {
    }

    /** setAdUnitId */
    public void e(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd */
    public void c(e_2 request) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        loaded = true;
        main.post(() -> {
            if (listener != null) listener.f();
        });
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** isLoading */
    public boolean b() {
        return false;
    }

    /** show */
    public void g() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.g();
                listener.d();
                listener.a();
            }
        });
    }

    /** setAdListener */
    public void d(c_2 listener) {
        this.listener = listener;
    }
}
