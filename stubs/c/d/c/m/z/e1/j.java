// Stand-in for Firebase Realtime Database's QueryParams (c.d.c.m.z.e1.j), as GameController's inlined orderByKey() copies and checks them.
package c.d.c.m.z.e1;

import c.d.c.m.b0.b_2;
import c.d.c.m.b0.n;

public final class j {
    /** limit */
    public Integer a;
    /** viewFrom (limit to first or last) */
    public Object b;
    /** indexStartValue */
    public n c_4;
    /** indexStartName */
    public b_2 d;
    /** indexEndValue */
    public n e;
    /** indexEndName */
    public b_2 f;
    /** index: null for the default order, or KeyIndex (c.d.c.m.b0.j.c_4) */
    public Object g;

    /** hasStart */
    public boolean h() {
        return c_4 != null;
    }

    /** getIndexStartValue */
    public n d() {
        return c_4;
    }

    /** getIndexStartName */
    public b_2 c() {
        return d != null ? d : b_2.d;
    }

    /** hasEnd */
    public boolean f() {
        return e != null;
    }

    /** getIndexEndValue */
    public n b() {
        return e;
    }

    /** getIndexEndName */
    public b_2 a() {
        return f != null ? f : b_2.e;
    }
}
