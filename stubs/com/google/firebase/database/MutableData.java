// Stand-in for Firebase Realtime Database's MutableData: the value a transaction handler reads and replaces.
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.Node;

public class MutableData {
    /** the value, in the tree's form */
    private Object value;

    public MutableData(Object value) {
        this.value = value;
    }

    public Node getNode() {
        return Node.of(value);
    }

    public Object getValue() {
        return Node.plain(value);
    }

    public <T> T getValue(Class<T> type) {
        return CustomClassMapper.convertToCustomClass(getValue(), type);
    }

    public void setValue(Object value) {
        this.value = Node.tree(CustomClassMapper.convertToPlainJavaTypes(value));
    }
}
