// Stand-in for Mobile Ads' mediation initializer (no adapters to start here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MediationAdapterInitializer {
    public static MediationAdapterInitializer instance;

    public void initialize(Context context, String appId) {
    }
}
