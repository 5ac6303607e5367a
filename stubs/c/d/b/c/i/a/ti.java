// Stand-in for Mobile Ads' RewardedAdCallback wrapper handed to the ad.
package c.d.b.c.i.a;

import c.d.b.c.a.d0.c_2;

public class ti {
    public final c_2 callback;

    public ti(c_2 callback) {
        this.callback = callback;
    }
}
