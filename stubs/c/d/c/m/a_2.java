// Stand-in for Firebase Realtime Database's ChildEventListener (c.d.c.m.a_2).
package c.d.c.m;

public interface a_2 {
    /** onCancelled */
    void a(d_2 error);

    /** onChildChanged */
    void b(c_2 snapshot, String previousChildName);

    /** onChildMoved (never raised here: children stay in key order) */
    void c(c_2 snapshot, String previousChildName);

    /** onChildAdded */
    void d(c_2 snapshot, String previousChildName);

    /** onChildRemoved */
    void e(c_2 snapshot);
}
