// Stand-in for Firebase Realtime Database's DatabaseReference (c.d.c.m.g_2): a node of the in-memory tree in stubs/c/d/c/m/j.java.
package c.d.c.m;

import java.util.Random;

public class g_2 extends q {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    public g_2(j repo, String path) {
        super(repo, path, new c.d.c.m.z.e1.j(), false);
    }

    /** child */
    public g_2 i(String path) {
        return new g_2(a, b + "/" + path);
    }

    /** getKey (null at the root) */
    public String j() {
        return b.equals("/") ? null : b.substring(b.lastIndexOf('/') + 1);
    }

    /** push: a child with a new key; keys are unique and sort in the order they were made */
    public g_2 k() {
        return i(pushKey());
    }

    /** removeValue */
    public c.d.b.c.l.i<Void> l() {
        return n(null);
    }

    /** runTransaction: the handler runs at once on the current value; its result and events come on the main looper */
    public void m(t handler, boolean fireLocalEvents) {
        synchronized (j.class) {
            u result = null;
            d_2 error = null;
            try {
                result = handler.b(new m(j.read(b)));
            } catch (RuntimeException e) {
                error = new d_2(-11, "User code called from the Firebase Database runloop threw an exception:\n" + e);
            }
            boolean committed = result != null && result.a;
            if (committed) j.write(b, result.b == null ? null : result.b.value);
            c_2 snapshot = new c_2(this, new c.d.c.m.b0.i(c.d.c.m.b0.n.of(j.read(b))));
            d_2 reported = error;
            j.post(() -> handler.a(reported, committed, snapshot));
        }
    }

    /** setValue: objects are stored as the map of their public fields and getters; null deletes */
    public c.d.b.c.l.i<Void> n(Object value) {
        j.write(b, c.d.c.m.b0.n.tree(c.d.c.m.z.d1.o.a_2.a(value)));
        return c.d.b.c.l.i.done(null);
    }

    /** the next push key: 8 characters of the time in ms, then 12 random ones, counted up within one ms */
    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && ((g_2) other).a == a && ((g_2) other).b.equals(b);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return b;
    }
}
