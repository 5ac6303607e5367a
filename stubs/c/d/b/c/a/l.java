// Stand-in for Mobile Ads' LoadAdError.
package c.d.b.c.a;

public class l {
    public final String message;

    public l(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
