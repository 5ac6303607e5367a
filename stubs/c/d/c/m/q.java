// Stand-in for Firebase Realtime Database's Query (c.d.c.m.q): a path of the in-memory tree in stubs/c/d/c/m/j.java, to listen to.
package c.d.c.m;

import c.d.c.m.z.w0;

public class q {
    /** repo: the database */
    public final j a;
    /** path, as "/a/b" ("/" for the root) */
    public final String b;
    /** params */
    public final c.d.c.m.z.e1.j c_4;
    /** orderByCalled */
    public final boolean d;

    public q(j repo, String path, c.d.c.m.z.e1.j params, boolean orderByCalled) {
        this.a = repo;
        this.b = j.normalize(path);
        this.c_4 = params;
        this.d = orderByCalled;
    }

    /** addEventRegistration (a value listener) */
    public void b(w0 registration) {
        j.add(registration, true);
    }

    /** addEventRegistration (a child listener) */
    public void b(c.d.c.m.z.b_2 registration) {
        j.add(registration, true);
    }

    /** addListenerForSingleValueEvent */
    public void c(v listener) {
        j.add(new w0(a, listener, this), false);
    }

    /** addValueEventListener */
    public v d(v listener) {
        j.add(new w0(a, listener, this), true);
        return listener;
    }

    /** getSpec: the query stands for its own spec (path and params) */
    public q e() {
        return this;
    }

    /** removeEventListener */
    public void g(v listener) {
        j.remove(listener, b);
    }

    /** removeEventListener (a child listener) */
    public void g(a_2 listener) {
        j.remove(listener, b);
    }
}
