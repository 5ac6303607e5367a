// Stand-in for Firebase Realtime Database's ChildEventListener.
package com.google.firebase.database;

public interface ChildEventListener {
    void onCancelled(DatabaseError error);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    /** never raised here: children stay in key order */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);
}
