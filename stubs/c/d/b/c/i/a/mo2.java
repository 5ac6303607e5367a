// Stand-in for Mobile Ads' InitializationStatus.
package c.d.b.c.i.a;

public class mo2 {
    public mo2(lo2 settings) {
    }
}
