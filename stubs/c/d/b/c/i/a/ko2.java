// Stand-in for Mobile Ads' init-complete task: marks the SDK initialized.
package c.d.b.c.i.a;

import android.content.Context;

public class ko2 implements Runnable {
    private final lo2 settings;

    public ko2(lo2 settings, Context context) {
        this.settings = settings;
    }

    @Override
    public void run() {
        synchronized (settings.b_4) {
            settings.d = false;
            settings.e = true;
        }
    }
}
