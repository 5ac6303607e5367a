// Stand-in for Mobile Ads' AdListener.
package c.d.b.c.a;

public abstract class c_2 {
    /** onAdClosed */
    public void a() {}
    /** onAdFailedToLoad */
    public void c(l error) {}
    /** onAdImpression */
    public void d() {}
    /** onAdLeftApplication */
    public void e() {}
    /** onAdLoaded */
    public void f() {}
    /** onAdOpened */
    public void g() {}
    /** onAdClicked */
    public void n() {}
}
