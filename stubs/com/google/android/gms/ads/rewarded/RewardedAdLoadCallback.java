// Stand-in for Mobile Ads' RewardedAdLoadCallback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public class RewardedAdLoadCallback {
    public void onRewardedAdFailedToLoad(LoadAdError error) {}
    public void onRewardedAdLoaded() {}
}
