// Stand-in for Firebase Realtime Database's Transaction.Result (c.d.c.m.u); Transaction.abort() is c.d.b.c.d.s.e_2.c().
package c.d.c.m;

import c.d.c.m.b0.n;

public class u {
    /** success */
    public final boolean a;
    /** the value to commit */
    public final n b;

    public u(boolean success, n data, Object unused) {
        this.a = success;
        this.b = data;
    }
}
