// Stand-in for Firebase Realtime Database's Query: a path of the in-memory tree in FirebaseDatabase.java, to listen to.
package com.google.firebase.database;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QueryParams;

public class Query {
    /** the database */
    public final FirebaseDatabase repo;
    /** path, as "/a/b" ("/" for the root) */
    public final String path;
    public final QueryParams params;
    public final boolean orderByCalled;

    public Query(FirebaseDatabase repo, String path, QueryParams params, boolean orderByCalled) {
        this.repo = repo;
        this.path = FirebaseDatabase.normalize(path);
        this.params = params;
        this.orderByCalled = orderByCalled;
    }

    /** a value listener */
    public void addEventRegistration(ValueEventRegistration registration) {
        FirebaseDatabase.add(registration, true);
    }

    /** a child listener */
    public void addEventRegistration(ChildEventRegistration registration) {
        FirebaseDatabase.add(registration, true);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.add(new ValueEventRegistration(repo, listener, this), false);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.add(new ValueEventRegistration(repo, listener, this), true);
        return listener;
    }

    /** the query stands for its own spec (path and params) */
    public Query getSpec() {
        return this;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.remove(listener, path);
    }

    /** a child listener */
    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.remove(listener, path);
    }
}
