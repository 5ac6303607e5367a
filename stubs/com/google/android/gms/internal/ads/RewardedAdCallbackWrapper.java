// Stand-in for Mobile Ads' RewardedAdCallback wrapper handed to the ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardedAdCallbackWrapper {
    public final RewardedAdCallback callback;

    public RewardedAdCallbackWrapper(RewardedAdCallback callback) {
        this.callback = callback;
    }
}
