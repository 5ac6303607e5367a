// Stand-in for Google Play services' PendingResultUtil: turns a PendingResult into a Task.
package c.d.b.c.d.p;

import c.d.b.c.l.i;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public final class q {
    public interface ResultConverter<R extends Result, T> {
        T convert(R result);
    }

    /** toTask: succeeds with the converted result when its status is a success. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <R extends Result, T> i<T> a(PendingResult pending, ResultConverter<R, T> converter) {
        i<T> task = new i<>();
        pending.whenReady(r -> {
            R result = (R) r;
            boolean ok = result.getStatus().b0();
            task.complete(ok, ok ? converter.convert(result) : null);
        });
        return task;
    }
}
