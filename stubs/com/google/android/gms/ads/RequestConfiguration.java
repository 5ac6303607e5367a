// Stand-in for Mobile Ads' RequestConfiguration: -1 leaves a tag unspecified.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
