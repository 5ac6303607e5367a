// Stand-in for Firebase Realtime Database's IndexedNode (c.d.c.m.b0.i): a node and its children, in key order (the only order here).
package c.d.c.m.b0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class i implements Iterable<m> {
    /** the node */
    public final n c_4;

    public i(n node) {
        this.c_4 = node;
    }

    @Override
    public Iterator<m> iterator() {
        List<m> children = new ArrayList<>();
        if (c_4.value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) c_4.value).entrySet()) {
                children.add(new m(new b_2((String) child.getKey()), n.of(child.getValue())));
            }
        }
        return children.iterator();
    }
}
