// Stand-in for Mobile Ads' Flag<T>: a named flag and its value.
package com.google.android.gms.internal.ads;

public class AdsFlag<T> {
    public final T value;

    public AdsFlag(T value) {
        this.value = value;
    }
}
