// Stand-in for Play Billing's SKU entry of a details query.
package c.a.a.a;

public class z {
    public final String sku;

    public z(String sku, Object unused) {
        this.sku = sku;
    }
}
