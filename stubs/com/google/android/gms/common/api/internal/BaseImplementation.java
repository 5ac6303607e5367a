// Stand-in for Google Play services' BaseImplementation.ApiMethodImpl: a call the client runs later.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Result;

public class BaseImplementation {
    public abstract static class ApiMethodImpl<R extends Result> extends BasePendingResult<R> {
        /** Runs the call; it sets its result when done. */
        public abstract void run();
    }
}
