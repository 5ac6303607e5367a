// Stand-in for Firebase Realtime Database's ValueEventRegistration (c.d.c.m.z.w0): a value listener on a path of the tree.
package c.d.c.m.z;

import c.d.c.m.j;
import c.d.c.m.q;
import c.d.c.m.v;

public final class w0 extends j.Registration {
    private final v listener;

    public w0(j repo, v listener, q spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    protected Object listener() {
        return listener;
    }

    @Override
    protected void raise(Object before, Object now, boolean first) {
        c.d.c.m.c_2 snapshot = snapshot(ref, now);
        post(() -> listener.b(snapshot));
    }
}
