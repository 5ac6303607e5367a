// Stand-in for Firebase Realtime Database's ChildEventRegistration (c.d.c.m.z.b_2): a child listener on a path of the tree.
package c.d.c.m.z;

import c.d.c.m.a_2;
import c.d.c.m.j;
import c.d.c.m.q;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class b_2 extends j.Registration {
    private final a_2 listener;

    public b_2(j repo, a_2 listener, q spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    protected Object listener() {
        return listener;
    }

    @Override
    protected void raise(Object before, Object now, boolean first) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> current = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<?, ?> child : old.entrySet()) {
            if (!current.containsKey(child.getKey())) {
                c.d.c.m.c_2 snapshot = snapshot(ref.i((String) child.getKey()), child.getValue());
                events.add(() -> listener.e(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> child : current.entrySet()) {
            c.d.c.m.c_2 snapshot = snapshot(ref.i((String) child.getKey()), child.getValue());
            String after = previous;
            if (!old.containsKey(child.getKey())) events.add(() -> listener.d(snapshot, after));
            else if (!old.get(child.getKey()).equals(child.getValue())) events.add(() -> listener.b(snapshot, after));
            previous = (String) child.getKey();
        }
        if (!events.isEmpty()) post(() -> events.forEach(Runnable::run));
    }
}
