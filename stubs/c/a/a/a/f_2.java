// Stand-in for Play Billing's BillingFlowParams and its Builder (a_2).
package c.a.a.a;

public class f_2 {
    public final l skuDetails;

    f_2(l skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** newBuilder */
    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private l skuDetails;

        /** setSkuDetails */
        public a_2 b(l skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** build */
        public f_2 a() {
            return new f_2(skuDetails);
        }
    }
}
