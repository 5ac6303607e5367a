// Stand-in for Mobile Ads' RewardedAdCallback.
package c.d.b.c.a.d0;

public abstract class c_2 {
    /** onRewardedAdOpened */
    public void a() {}
    /** onRewardedAdClosed */
    public void b() {}
    /** onUserEarnedReward */
    public void c() {}
}
