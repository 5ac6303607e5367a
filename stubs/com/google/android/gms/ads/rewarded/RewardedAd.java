// Stand-in for Mobile Ads' RewardedAd: it loads at once and calls back its load callback.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.InternalRewardedAd;

public class RewardedAd {
    /** the ad itself, which shows it */
    public final InternalRewardedAd impl = new InternalRewardedAd();

    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return impl.loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        impl.loaded = true;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onRewardedAdLoaded);
    }
}
