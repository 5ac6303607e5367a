// Stand-in for Firebase Realtime Database's StringNode (c.d.c.m.b0.q): a string leaf of the in-memory tree.
package c.d.c.m.b0;

public final class q extends n {
    q(String value) {
        super(value);
    }
}
