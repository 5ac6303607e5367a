// Stand-in for Firebase Realtime Database's ValueEventListener (c.d.c.m.v).
package c.d.c.m;

public interface v {
    /** onCancelled */
    void a(d_2 error);

    /** onDataChange */
    void b(c_2 snapshot);
}
