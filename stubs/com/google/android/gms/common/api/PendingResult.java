// Stand-in for Google Play services' PendingResult: a result that arrives later, once.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class PendingResult<R extends Result> {
    private final List<Consumer<R>> waiting = new ArrayList<>();
    private R result;

    /** Hands the result to the callback now if it is there, else when it comes. */
    public void whenReady(Consumer<R> callback) {
        if (result != null) callback.accept(result);
        else waiting.add(callback);
    }

    protected void deliver(R r) {
        if (result != null) return;
        result = r;
        for (Consumer<R> c : waiting) c.accept(r);
        waiting.clear();
    }
}
