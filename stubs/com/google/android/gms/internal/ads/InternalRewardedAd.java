// Stand-in for Mobile Ads' internal rewarded ad: shown, it opens blank, earns its reward and closes at once,
// calling the callback on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public class InternalRewardedAd {
    public boolean loaded;
    /** the ad's service */
    public final InternalRewardedAd.Service service = new InternalRewardedAd.Service();

    public class Service {
        private RewardedAdCallbackWrapper callback;

        public void setRewardedAdCallback(RewardedAdCallbackWrapper callback) throws RemoteException {
            this.callback = callback;
        }

        public void show(ObjectWrapper<?> activity) throws RemoteException {
            if (!loaded || callback == null) return;
            loaded = false;
            RewardedAdCallbackWrapper shown = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                shown.callback.onRewardedAdOpened();
                shown.callback.onUserEarnedReward();
                shown.callback.onRewardedAdClosed();
            });
        }
    }
}
