// Stand-in for Firebase Realtime Database's Node: an immutable value of the in-memory tree in FirebaseDatabase.java.
package com.google.firebase.database.snapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class Node {
    /** the value in the tree's form: a leaf, or a SortedMap<String, Object> in ChildKey order (never empty); never changed */
    public final Object value;

    Node(Object value) {
        this.value = value;
    }

    /** the node of a value in the tree's form (a StringNode for a string) */
    public static Node of(Object value) {
        return value instanceof String ? new StringNode((String) value) : new Node(value);
    }

    /** a fresh plain copy (maps as HashMap, maps keyed 0..n as ArrayList, numbers as Long or Double) */
    public Object getValue() {
        return plain(value);
    }

    public int getChildCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** the tree's form of a plain value (Map, List, String, Number, Boolean): nulls and empty maps dropped */
    public static Object tree(Object plain) {
        if (plain == null || plain instanceof String || plain instanceof Boolean) return plain;
        if (plain instanceof Double || plain instanceof Float) return ((Number) plain).doubleValue();
        if (plain instanceof Number) return ((Number) plain).longValue();
        if (plain instanceof Character) return plain.toString();
        TreeMap<String, Object> children = new TreeMap<>(ChildKey.ORDER);
        if (plain instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) plain).entrySet()) {
                Object child = tree(entry.getValue());
                if (child != null) children.put(String.valueOf(entry.getKey()), child);
            }
        } else if (plain instanceof Collection) {
            int index = 0;
            for (Object element : (Collection<?>) plain) {
                Object child = tree(element);
                if (child != null) children.put(Integer.toString(index), child);
                index++;
            }
        } else {
            throw new IllegalArgumentException("Not a plain value: " + plain.getClass().getName());
        }
        return children.isEmpty() ? null : children;
    }

    /** the plain value of a value in the tree's form, as getValue gives it */
    public static Object plain(Object tree) {
        if (!(tree instanceof SortedMap)) return tree;
        Map<?, ?> children = (Map<?, ?>) tree;
        int max = -1;
        for (Object key : children.keySet()) {
            Integer index = ChildKey.intValue((String) key);
            if (index == null || index < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(children.get(Integer.toString(i))));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : children.entrySet()) map.put((String) entry.getKey(), plain(entry.getValue()));
        return map;
    }
}
