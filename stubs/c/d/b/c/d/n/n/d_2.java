// Stand-in for Google Play services' BaseImplementation.ApiMethodImpl: a call the client runs later.
package c.d.b.c.d.n.n;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class d_2<R extends Result> extends BasePendingResult<R> {
    /** Runs the call; it sets its result when done. */
    public abstract void run();
}
