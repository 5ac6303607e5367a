// Stand-in for Firebase Realtime Database's ValueEventRegistration: a value listener on a path of the tree.
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public final class ValueEventRegistration extends FirebaseDatabase.Registration {
    private final ValueEventListener listener;

    public ValueEventRegistration(FirebaseDatabase repo, ValueEventListener listener, Query spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    protected Object listener() {
        return listener;
    }

    @Override
    protected void raise(Object before, Object now, boolean first) {
        DataSnapshot snapshot = snapshot(ref, now);
        post(() -> listener.onDataChange(snapshot));
    }
}
