// Stand-in for Firebase Realtime Database's KeyIndex: order by key, which every node of the tree in FirebaseDatabase.java keeps.
package com.google.firebase.database.snapshot;

public final class KeyIndex {
    /** getInstance */
    public static final KeyIndex INSTANCE = new KeyIndex();

    private KeyIndex() {
    }
}
