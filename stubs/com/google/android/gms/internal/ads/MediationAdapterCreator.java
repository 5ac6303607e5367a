// Stand-in for Mobile Ads' mediation adapter creator (no adapters here).
package com.google.android.gms.internal.ads;

public class MediationAdapterCreator {
}
