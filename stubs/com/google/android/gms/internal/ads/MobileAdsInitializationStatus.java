// Stand-in for Mobile Ads' InitializationStatus.
package com.google.android.gms.internal.ads;

public class MobileAdsInitializationStatus {
    public MobileAdsInitializationStatus(MobileAdsSettings settings) {
    }
}
