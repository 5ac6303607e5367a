// Stand-in for Firebase Realtime Database's ChildKey (c.d.c.m.b0.b_2): a child's name, and the server's order of names.
package c.d.c.m.b0;

import java.util.Comparator;

public final class b_2 {
    /** getMinName */
    public static final b_2 d = new b_2("[MIN_NAME]");
    /** getMaxName */
    public static final b_2 e = new b_2("[MAX_KEY]");
    /** names in the server's order: the least and greatest names at the ends, then 32-bit integers by value, then the rest as strings */
    public static final Comparator<String> ORDER = b_2::compare;

    public final String key;

    public b_2(String key) {
        this.key = key;
    }

    static int compare(String x, String y) {
        if (x.equals(y)) return 0;
        if (x.equals(d.key) || y.equals(e.key)) return -1;
        if (y.equals(d.key) || x.equals(e.key)) return 1;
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
        return other instanceof b_2 && ((b_2) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
