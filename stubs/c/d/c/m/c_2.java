// Stand-in for Firebase Realtime Database's DataSnapshot (c.d.c.m.c_2): the value at a path of the tree in stubs/c/d/c/m/j.java.
package c.d.c.m;

import c.d.c.m.b0.i;

public class c_2 {
    /** the node, with its children in order */
    public final i a;
    final g_2 ref;

    public c_2(g_2 ref, i node) {
        this.ref = ref;
        this.a = node;
    }

    /** getKey */
    public String b() {
        return ref.j();
    }

    /** getValue: Map, List, String, Long, Double, Boolean, or null if there is nothing there */
    public Object c() {
        return a.c_4.getValue();
    }

    /** getValue(Class) */
    public <T> T d(Class<T> type) {
        return c.d.c.m.z.d1.o.a_2.b(a.c_4.getValue(), type);
    }
}
