// Stand-in for Google Play services' PendingResults' immediate result (a BasePendingResult set at once).
package c.d.b.c.d.n;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class g_2<R extends Result> extends BasePendingResult<R> {
    public g_2(d_2 client) {
    }
}
