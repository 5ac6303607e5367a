// Stand-in for Facebook's FacebookCallback (c.b.h): success, cancel, error.
package c.b;

public interface h {
    void a(Object result);

    void b();

    void c(j error);
}
