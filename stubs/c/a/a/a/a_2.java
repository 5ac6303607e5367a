// Stand-in for Play Billing's AcknowledgePurchaseParams.
package c.a.a.a;

public class a_2 {
    /** purchaseToken */
    public String a;

    public a_2(Object unused) {
    }
}
