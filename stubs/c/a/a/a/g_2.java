// Stand-in for Play Billing's BillingResult: a response code.
package c.a.a.a;

public class g_2 {
    /** responseCode */
    public final int a;

    public g_2(int responseCode) {
        this.a = responseCode;
    }
}
