// Stand-in for Mobile Ads' internal rewarded ad: shown, it opens blank, earns its reward and closes at once,
// calling the callback on the main looper.
package c.d.b.c.i.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ri {
    public boolean loaded;
    /** the ad's service */
    public final Service a = new Service();

    public class Service {
        private ti callback;

        /** setRewardedAdCallback */
        public void W5(ti callback) throws RemoteException {
            this.callback = callback;
        }

        /** show(activity) */
        public void u5(c.d.b.c.f.b_2<?> activity) throws RemoteException {
            if (!loaded || callback == null) return;
            loaded = false;
            ti shown = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                shown.callback.a();
                shown.callback.c();
                shown.callback.b();
            });
        }
    }
}
