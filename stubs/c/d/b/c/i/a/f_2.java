// Stand-in for Mobile Ads' RequestConfigurationParcel.
package c.d.b.c.i.a;

import c.d.b.c.a.p;

public class f_2 {
    public final p configuration;

    public f_2(p configuration) {
        this.configuration = configuration;
    }
}
