// Stand-in for Firebase Realtime Database's DataSnapshot.getChildren() Iterable (c.d.c.m.b_2) and its Iterator (b_2.a).
package c.d.c.m;

import c.d.c.m.b0.m;

import java.util.Iterator;

public class b_2 implements Iterable<c_2> {
    final c_2 snapshot;
    final Iterator<m> children;

    public b_2(c_2 snapshot, Iterator<m> children) {
        this.snapshot = snapshot;
        this.children = children;
    }

    @Override
    public Iterator<c_2> iterator() {
        return new a(this);
    }

    public static class a implements Iterator<c_2> {
        final b_2 outer;

        public a(b_2 outer) {
            this.outer = outer;
        }

        @Override
        public boolean hasNext() {
            return outer.children.hasNext();
        }

        @Override
        public c_2 next() {
            m child = outer.children.next();
            return new c_2(outer.snapshot.ref.i(child.a.key), new c.d.c.m.b0.i(child.b));
        }
    }
}
