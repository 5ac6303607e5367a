// Stand-in for Play services' ObjectWrapper.
package c.d.b.c.f;

public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
