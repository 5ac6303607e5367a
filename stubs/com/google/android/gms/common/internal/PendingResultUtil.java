// Stand-in for Google Play services' PendingResultUtil: turns a PendingResult into a Task.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;

public final class PendingResultUtil {
    public interface ResultConverter<R extends Result, T> {
        T convert(R result);
    }

    /** toTask: succeeds with the converted result when its status is a success. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <R extends Result, T> Task<T> toTask(PendingResult pending, PendingResultUtil.ResultConverter<R, T> converter) {
        Task<T> task = new Task<>();
        pending.whenReady(r -> {
            R result = (R) r;
            boolean ok = result.getStatus().isSuccess();
            task.complete(ok, ok ? converter.convert(result) : null);
        });
        return task;
    }
}
