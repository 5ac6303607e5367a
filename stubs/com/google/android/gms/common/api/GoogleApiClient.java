// Stand-in for Google Play services' GoogleApiClient: runs enqueued calls on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.internal.BaseImplementation;

public class GoogleApiClient {
    public <T extends BaseImplementation.ApiMethodImpl<?>> T enqueue(T call) {
        new Handler(Looper.getMainLooper()).post(call::run);
        return call;
    }
}
