// Stand-in for Play services' Logger, as Google Sign-In logs with it.
package com.google.android.gms.common.logging;

import android.util.Log;

public class Logger {
    public void d(String message) {
        Log.d("GoogleSignInCommon", message);
    }
}
