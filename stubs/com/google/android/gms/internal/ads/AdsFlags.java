// Stand-in for Mobile Ads' flags: INITIALIZATION_ENABLED enables the SDK's initialization functionality.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdsFlags {
    public static final AdsFlag<Boolean> INITIALIZATION_ENABLED = new AdsFlag<>(true);

    /** initializes the flags */
    public static void initialize(Context context) {
    }
}
