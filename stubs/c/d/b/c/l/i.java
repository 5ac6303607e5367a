// Stand-in for GMS Tasks' Task<T> (com.google.android.gms.tasks.Task): a task that completes once,
// and calls its listeners on the main looper.
package c.d.b.c.l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private T result;

    /** A task already completed with this result. */
    public static <T> i<T> done(T result) {
        i<T> task = new d0<>();
        task.complete(true, result);
        return task;
    }

    /** Completes the task (once) and hands the result to each listener on the main looper. */
    public void complete(boolean successful, T result) {
        synchronized (this) {
            if (complete) return;
            this.complete = true;
            this.successful = successful;
            this.result = result;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : waiting) main.post(r);
        waiting.clear();
    }

    private i<T> whenDone(Executor executor, Runnable r) {
        Runnable run = () -> executor.execute(r);
        synchronized (this) {
            if (!complete) {
                waiting.add(run);
                return this;
            }
        }
        new Handler(Looper.getMainLooper()).post(run);
        return this;
    }

    /** addOnCompleteListener */
    public i<T> b(d<T> listener) {
        return whenDone(k.a, () -> listener.a(this));
    }

    /** addOnSuccessListener */
    public i<T> d(f_2<? super T> listener) {
        return e(k.a, listener);
    }

    /** addOnSuccessListener(Executor, OnSuccessListener) */
    public i<T> e(Executor executor, f_2<? super T> listener) {
        return whenDone(executor, () -> {
            if (successful) listener.a(result);
        });
    }

    /** isSuccessful */
    public boolean m() {
        return complete && successful;
    }

    /** getResult */
    public T j() {
        if (!m()) throw new IllegalStateException("Task is not yet complete or failed");
        return result;
    }
}
