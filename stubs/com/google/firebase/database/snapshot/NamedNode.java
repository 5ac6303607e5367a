// Stand-in for Firebase Realtime Database's NamedNode: a child of a node, with its name.
package com.google.firebase.database.snapshot;

public final class NamedNode {
    /** the name */
    public final ChildKey name;
    /** the node */
    public final Node node;

    public NamedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }
}
