// Stand-in for Google Play services' GoogleApiClient: runs enqueued calls on the main looper.
package c.d.b.c.d.n;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    /** enqueue */
    public <T extends c.d.b.c.d.n.n.d_2<?>> T a(T call) {
        new Handler(Looper.getMainLooper()).post(call::run);
        return call;
    }
}
