// Stand-in for Mobile Ads' client singletons: the flags, whose get reads a flag's value.
package com.google.android.gms.internal.ads;

public class AdsClientSingletons {
    public static final AdsClientSingletons INSTANCE = new AdsClientSingletons();
    public final AdsClientSingletons.Flags flags = new AdsClientSingletons.Flags();

    public static class Flags {
        public <T> T get(AdsFlag<T> flag) {
            return flag.value;
        }
    }
}
