// Stand-in for Firebase Realtime Database's DatabaseReference: a node of the in-memory tree in FirebaseDatabase.java.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import java.util.Random;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    public DatabaseReference(FirebaseDatabase repo, String path) {
        super(repo, path, new QueryParams(), false);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(repo, this.path + "/" + path);
    }

    /** null at the root */
    public String getKey() {
        return path.equals("/") ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** a child with a new key; keys are unique and sort in the order they were made */
    public DatabaseReference push() {
        return child(pushKey());
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** the handler runs at once on the current value; its result and events come on the main looper */
    public void runTransaction(Transaction.Handler handler, boolean fireLocalEvents) {
        synchronized (FirebaseDatabase.class) {
            Transaction.Result result = null;
            DatabaseError error = null;
            try {
                result = handler.doTransaction(new MutableData(FirebaseDatabase.read(path)));
            } catch (RuntimeException e) {
                error = new DatabaseError(-11, "User code called from the Firebase Database runloop threw an exception:\n" + e);
            }
            boolean committed = result != null && result.success;
            if (committed) FirebaseDatabase.write(path, result.data == null ? null : result.data.value);
            DataSnapshot snapshot = new DataSnapshot(this, new IndexedNode(Node.of(FirebaseDatabase.read(path))));
            DatabaseError reported = error;
            FirebaseDatabase.post(() -> handler.onComplete(reported, committed, snapshot));
        }
    }

    /** objects are stored as the map of their public fields and getters; null deletes */
    public Task<Void> setValue(Object value) {
        FirebaseDatabase.write(path, Node.tree(CustomClassMapper.convertToPlainJavaTypes(value)));
        return Task.done(null);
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
        return other instanceof DatabaseReference && ((DatabaseReference) other).repo == repo && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
