// Stand-in for Firebase Auth's FirebaseUser (c.d.c.j.s): a guest or not, whose profile can change.
package c.d.c.j;

import c.d.b.c.l.i;

public abstract class s {
    /** isAnonymous */
    public abstract boolean u0();

    /** updateProfile */
    public abstract i<Void> H0(i0 request);
}
