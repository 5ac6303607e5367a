// Stand-in for GMS Tasks' OnSuccessListener.
package c.d.b.c.l;

public interface f_2<T> {
    void a(T result);
}
