// Stand-in for Google Play services' OptionalPendingResultImpl: passes on the wrapped result.
package c.d.b.c.d.n.n;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class m<R extends Result> extends PendingResult<R> {
    public m(PendingResult<R> wrapped) {
        wrapped.whenReady(this::deliver);
    }
}
