// Stand-in for Firebase Realtime Database's StringNode: a string leaf of the in-memory tree.
package com.google.firebase.database.snapshot;

public final class StringNode extends Node {
    StringNode(String value) {
        super(value);
    }
}
