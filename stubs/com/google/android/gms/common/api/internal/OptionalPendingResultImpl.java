// Stand-in for Google Play services' OptionalPendingResultImpl: passes on the wrapped result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class OptionalPendingResultImpl<R extends Result> extends PendingResult<R> {
    public OptionalPendingResultImpl(PendingResult<R> wrapped) {
        wrapped.whenReady(this::deliver);
    }
}
