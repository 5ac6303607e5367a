// Stand-in for Play Billing's Purchase (state 1 purchased, 2 pending) and PurchasesResult (a_2).
package c.a.a.a;

import org.json.JSONObject;

import java.util.List;

public class j {
    /** the purchase's JSON */
    public final JSONObject c;

    public j(JSONObject json) {
        this.c = json;
    }

    /** getPurchaseState */
    public int a() {
        return c.optInt("purchaseState");
    }

    /** getPurchaseToken */
    public String b() {
        return c.optString("purchaseToken", null);
    }

    /** getSku */
    public String c() {
        return c.optString("productId");
    }

    public static class a_2 {
        public final g_2 result;
        /** the purchases, null on an error */
        public final List<j> a;

        public a_2(g_2 result, List<j> purchases) {
            this.result = result;
            this.a = purchases;
        }
    }
}
