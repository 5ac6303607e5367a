// Stand-in for Mobile Ads' client singletons: f reads a flag's value.
package c.d.b.c.i.a;

public class yl2 {
    public static final yl2 j = new yl2();
    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(p<T> flag) {
            return flag.value;
        }
    }
}
