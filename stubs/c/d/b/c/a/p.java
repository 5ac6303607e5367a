// Stand-in for Mobile Ads' RequestConfiguration: -1 leaves a tag unspecified.
package c.d.b.c.a;

public class p {
    /** tagForChildDirectedTreatment */
    public int a = -1;
    /** tagForUnderAgeOfConsent */
    public int b = -1;
}
