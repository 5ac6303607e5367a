// Stand-in for Firebase Realtime Database's MutableData (c.d.c.m.m): the value a transaction handler reads and replaces.
package c.d.c.m;

import c.d.c.m.b0.n;

public class m {
    /** the value, in the tree's form */
    private Object value;

    public m(Object value) {
        this.value = value;
    }

    /** getNode */
    public n a() {
        return n.of(value);
    }

    /** getValue */
    public Object b() {
        return n.plain(value);
    }

    /** getValue(Class) */
    public <T> T b(Class<T> type) {
        return c.d.c.m.z.d1.o.a_2.b(b(), type);
    }

    /** setValue */
    public void c(Object value) {
        this.value = n.tree(c.d.c.m.z.d1.o.a_2.a(value));
    }
}
