// Stand-in for Firebase Realtime Database's DataSnapshot: the value at a path of the tree in FirebaseDatabase.java.
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;

import java.util.Iterator;

public class DataSnapshot {
    /** the node, with its children in order */
    public final IndexedNode node;
    final DatabaseReference ref;

    public DataSnapshot(DatabaseReference ref, IndexedNode node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** Map, List, String, Long, Double, Boolean, or null if there is nothing there */
    public Object getValue() {
        return node.node.getValue();
    }

    public <T> T getValue(Class<T> type) {
        return CustomClassMapper.convertToCustomClass(node.node.getValue(), type);
    }

    /** getChildren()'s Iterable, which the app builds itself */
    public static class ChildrenIterable implements Iterable<DataSnapshot> {
        final DataSnapshot snapshot;
        final Iterator<NamedNode> children;

        public ChildrenIterable(DataSnapshot snapshot, Iterator<NamedNode> children) {
            this.snapshot = snapshot;
            this.children = children;
        }

        @Override
        public Iterator<DataSnapshot> iterator() {
            return new ChildIterator(this);
        }

        public static class ChildIterator implements Iterator<DataSnapshot> {
            final ChildrenIterable outer;

            public ChildIterator(ChildrenIterable outer) {
                this.outer = outer;
            }

            @Override
            public boolean hasNext() {
                return outer.children.hasNext();
            }

            @Override
            public DataSnapshot next() {
                NamedNode child = outer.children.next();
                return new DataSnapshot(outer.snapshot.ref.child(child.name.key), new IndexedNode(child.node));
            }
        }
    }
}
