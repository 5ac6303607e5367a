// Stand-in for Firebase Auth's FirebaseUser (c.d.c.j.s): a local user, a guest or not.
package c.d.c.j;

public class s {
    public final boolean anonymous;

    public s(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /** isAnonymous */
    public boolean u0() {
        return anonymous;
    }
}
