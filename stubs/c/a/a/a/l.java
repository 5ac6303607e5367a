// Stand-in for Play Billing's SkuDetails: a product and its price, as JSON.
package c.a.a.a;

import org.json.JSONObject;

public class l {
    /** the product's JSON */
    public final JSONObject b;

    public l(JSONObject json) {
        this.b = json;
    }

    /** getSku */
    public String a() {
        return b.optString("productId");
    }
}
