// Stand-in for Play Billing's ConsumeParams.
package c.a.a.a;

public class h {
    /** purchaseToken */
    public String a;

    public h(Object unused) {
    }
}
