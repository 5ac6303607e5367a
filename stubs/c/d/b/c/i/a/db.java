// Stand-in for Mobile Ads' mediation adapter creator (no adapters here).
package c.d.b.c.i.a;

public class db {
}
