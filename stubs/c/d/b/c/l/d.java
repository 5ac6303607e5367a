// Stand-in for GMS Tasks' OnCompleteListener.
package c.d.b.c.l;

public interface d<T> {
    void a(i<T> task);
}
