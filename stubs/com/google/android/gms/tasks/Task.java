// Stand-in for GMS Tasks' Task<T> (com.google.android.gms.tasks.Task): a task that completes once,
// and calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private T result;

    /** A task already completed with this result. */
    public static <T> Task<T> done(T result) {
        Task<T> task = new TaskImpl<>();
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

    private Task<T> whenDone(Executor executor, Runnable r) {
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

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return whenDone(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return whenDone(executor, () -> {
            if (successful) listener.onSuccess(result);
        });
    }

    public boolean isSuccessful() {
        return complete && successful;
    }

    public T getResult() {
        if (!isSuccessful()) throw new IllegalStateException("Task is not yet complete or failed");
        return result;
    }
}
