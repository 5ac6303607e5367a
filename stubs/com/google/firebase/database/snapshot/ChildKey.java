// Stand-in for Firebase Realtime Database's ChildKey: a child's name, and the server's order of names.
package com.google.firebase.database.snapshot;

import java.util.Comparator;

public final class ChildKey {
    /** getMinName */
    public static final ChildKey MIN_KEY = new ChildKey("[MIN_NAME]");
    /** getMaxName */
    public static final ChildKey MAX_KEY = new ChildKey("[MAX_KEY]");
    /** names in the server's order: the least and greatest names at the ends, then 32-bit integers by value, then the rest as strings */
    public static final Comparator<String> ORDER = ChildKey::compare;

    public final String key;

    public ChildKey(String key) {
        this.key = key;
    }

    static int compare(String x, String y) {
        if (x.equals(y)) return 0;
        if (x.equals(MIN_KEY.key) || y.equals(MAX_KEY.key)) return -1;
        if (y.equals(MIN_KEY.key) || x.equals(MAX_KEY.key)) return 1;
        Integer ix = intValue(x);
        Integer iy = intValue(y);
        if (ix != null && iy != null) return Integer.compare(ix, iy);
        if (ix != null) return -1;
        if (iy != null) return 1;
        return x.compareTo(y);
    }

    /** the name as a 32-bit integer, if it is one written the plain way ("7", "-3"; not "07") */
    static Integer intValue(String name) {
        if (!name.matches("-?(0|[1-9][0-9]{0,9})") || name.equals("-0")) return null;
        long value = Long.parseLong(name);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChildKey && ((ChildKey) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
