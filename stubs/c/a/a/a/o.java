// Stand-in for Play Billing's purchases query: this user's purchases in the store.
package c.a.a.a;

import java.util.concurrent.Callable;

public class o implements Callable<j.a_2> {
    public o(d_2 client, String skuType) {
    }

    @Override
    public j.a_2 call() {
        return new j.a_2(x.l, d_2.purchases());
    }
}
