// Stand-in for Mobile Ads' internal logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLogger {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logException(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logRemoteCallFailure(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logInfo(String message) {
        Log.i("Ads", message);
    }
}
