// Stand-in for Firebase Realtime Database's DatabaseError (c.d.c.m.d_2).
package c.d.c.m;

public class d_2 {
    /** code (-11: a transaction handler threw) */
    public final int a;
    /** message */
    public final String b;

    public d_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + b;
    }
}
