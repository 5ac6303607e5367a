// Stand-in for Google Play services' PendingResults' immediate result (a BasePendingResult set at once).
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResults {
    public static class ImmediatePendingResult<R extends Result> extends BasePendingResult<R> {
        public ImmediatePendingResult(GoogleApiClient client) {
        }
    }
}
