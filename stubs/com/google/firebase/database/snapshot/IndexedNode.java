// Stand-in for Firebase Realtime Database's IndexedNode: a node and its children, in key order (the only order here).
package com.google.firebase.database.snapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndexedNode implements Iterable<NamedNode> {
    /** the node */
    public final Node node;

    public IndexedNode(Node node) {
        this.node = node;
    }

    @Override
    public Iterator<NamedNode> iterator() {
        List<NamedNode> children = new ArrayList<>();
        if (node.value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node.value).entrySet()) {
                children.add(new NamedNode(new ChildKey((String) child.getKey()), Node.of(child.getValue())));
            }
        }
        return children.iterator();
    }
}
