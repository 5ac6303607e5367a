// Stand-in for Firebase Realtime Database's NamedNode (c.d.c.m.b0.m): a child of a node, with its name.
package c.d.c.m.b0;

public final class m {
    /** the name */
    public final b_2 a;
    /** the node */
    public final n b;

    public m(b_2 name, n node) {
        this.a = name;
        this.b = node;
    }
}
