// Stand-in for Mobile Ads' Flag<T>: a named flag and its value.
package c.d.b.c.i.a;

public class p<T> {
    public final T value;

    public p(T value) {
        this.value = value;
    }
}
