// Stand-in for Firebase Realtime Database's ChildEventRegistration: a child listener on a path of the tree.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ChildEventRegistration extends FirebaseDatabase.Registration {
    private final ChildEventListener listener;

    public ChildEventRegistration(FirebaseDatabase repo, ChildEventListener listener, Query spec) {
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
                DataSnapshot snapshot = snapshot(ref.child((String) child.getKey()), child.getValue());
                events.add(() -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> child : current.entrySet()) {
            DataSnapshot snapshot = snapshot(ref.child((String) child.getKey()), child.getValue());
            String after = previous;
            if (!old.containsKey(child.getKey())) events.add(() -> listener.onChildAdded(snapshot, after));
            else if (!old.get(child.getKey()).equals(child.getValue())) events.add(() -> listener.onChildChanged(snapshot, after));
            previous = (String) child.getKey();
        }
        if (!events.isEmpty()) post(() -> events.forEach(Runnable::run));
    }
}
