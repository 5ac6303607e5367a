// Stand-in for Mobile Ads' RewardedAdLoadCallback.
package c.d.b.c.a.d0;

import c.d.b.c.a.l;

public class d_2 {
    /** onRewardedAdFailedToLoad */
    public void a(l error) {}
    /** onRewardedAdLoaded */
    public void b() {}
}
