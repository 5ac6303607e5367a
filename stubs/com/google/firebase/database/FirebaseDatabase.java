// Stand-in for Firebase Realtime Database's FirebaseDatabase and its server: one in-memory tree of values for the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree lives here. A write replaces the root (values are never changed in place); then each listener
 * whose path now holds another value gets its events on the main looper, as the real client raises them.
 */
public final class FirebaseDatabase {
    /** the path whose Boolean says whether this client is online (goOnline/goOffline) */
    public static final String CONNECTED = "/.info/connected";

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    /** the root, in the tree's form (Node.value) */
    private static Object root;
    private static final List<FirebaseDatabase.Registration> registrations = new ArrayList<>();

    static {
        reset();
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** whether the server can be reached: a test's own setting, true after reset() */
    public static boolean reachable = true;

    /** connected when the server can be reached */
    public void goOnline() {
        write(CONNECTED, reachable);
    }

    public void goOffline() {
        write(CONNECTED, Boolean.FALSE);
    }

    /** For tests: an empty tree (online), and no listeners; events not yet delivered are dropped. */
    public static synchronized void reset() {
        for (FirebaseDatabase.Registration registration : registrations) registration.active = false;
        registrations.clear();
        reachable = true;
        root = put(null, segments(CONNECTED), 0, Boolean.TRUE);
        // the app version the server asks for, a setting of this stand-in (-Ddatabase.app_version)
        root = put(root, segments("Version_Codes/APP1"), 0, Long.valueOf(System.getProperty("database.app_version", "42")));
    }

    /** the value at a path, in the tree's form */
    static synchronized Object read(String path) {
        Object node = root;
        for (String name : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(name);
        }
        return node;
    }

    /** replaces the value at a path (null deletes it) and raises the events of the listeners it concerns */
    static synchronized void write(String path, Object value) {
        root = put(root, segments(path), 0, value);
        for (FirebaseDatabase.Registration registration : new ArrayList<>(registrations)) {
            Object now = read(registration.path);
            if (!Objects.equals(now, registration.last)) {
                Object before = registration.last;
                registration.last = now;
                registration.raise(before, now, false);
            }
        }
    }

    private static Object put(Object node, List<String> names, int index, Object value) {
        if (index == names.size()) return value;
        TreeMap<String, Object> children = new TreeMap<>(ChildKey.ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) children.put((String) child.getKey(), child.getValue());
        }
        String name = names.get(index);
        Object child = put(children.get(name), names, index + 1, value);
        if (child == null) children.remove(name);
        else children.put(name, child);
        return children.isEmpty() ? null : children;
    }

    /** adds a listener (kept: until removed; else: for its first events only) and raises its first events */
    public static synchronized void add(FirebaseDatabase.Registration registration, boolean keep) {
        if (keep) registrations.add(registration);
        registration.last = read(registration.path);
        registration.raise(null, registration.last, true);
    }

    /** removes a listener from a path */
    static synchronized void remove(Object listener, String path) {
        for (FirebaseDatabase.Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener() == listener && registration.path.equals(path)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    static String normalize(String path) {
        return "/" + String.join("/", segments(path));
    }

    static List<String> segments(String path) {
        List<String> names = new ArrayList<>();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** a listener on a path: it keeps the value it saw last, and raises events on the main looper when that changes */
    public abstract static class Registration {
        protected final DatabaseReference ref;
        final String path;
        Object last;
        volatile boolean active = true;

        protected Registration(Query spec) {
            this.ref = new DatabaseReference(spec.repo, spec.path);
            this.path = ref.path;
        }

        protected abstract Object listener();

        /** raises the events for a change of the value at the path (first: the listener's first events) */
        protected abstract void raise(Object before, Object now, boolean first);

        /** delivers events on the main looper, unless the listener is removed by then */
        protected final void post(Runnable events) {
            FirebaseDatabase.post(() -> {
                if (active) events.run();
            });
        }

        protected final DataSnapshot snapshot(DatabaseReference at, Object value) {
            return new DataSnapshot(at, new IndexedNode(Node.of(value)));
        }
    }
}
