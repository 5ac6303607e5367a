// Stand-in for Firebase Realtime Database's QueryParams, as GameController's inlined orderByKey() copies and checks them.
package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;

public final class QueryParams {
    public Integer limit;
    /** limit to first or last */
    public Object viewFrom;
    public Node indexStartValue;
    public ChildKey indexStartName;
    public Node indexEndValue;
    public ChildKey indexEndName;
    /** null for the default order, or KeyIndex.INSTANCE */
    public Object index;

    public boolean hasStart() {
        return indexStartValue != null;
    }

    public Node getIndexStartValue() {
        return indexStartValue;
    }

    public ChildKey getIndexStartName() {
        return indexStartName != null ? indexStartName : ChildKey.MIN_KEY;
    }

    public boolean hasEnd() {
        return indexEndValue != null;
    }

    public Node getIndexEndValue() {
        return indexEndValue;
    }

    public ChildKey getIndexEndName() {
        return indexEndName != null ? indexEndName : ChildKey.MAX_KEY;
    }
}
