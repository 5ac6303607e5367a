// Stand-in for Firebase Realtime Database's Transaction.Handler (c.d.c.m.t).
package c.d.c.m;

public interface t {
    /** onComplete, on the main looper */
    void a(d_2 error, boolean committed, c_2 currentData);

    /** doTransaction */
    u b(m currentData);
}
