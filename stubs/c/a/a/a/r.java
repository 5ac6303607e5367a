// Stand-in for Play Billing's SKU details query: the store's products among those asked for.
package c.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class r implements Callable<Void> {
    private final List<z> asked;
    private final m listener;

    public r(d_2 client, String skuType, List<z> asked, Object unused, m listener) {
        this.asked = asked;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<l> details = d_2.skuDetails(asked);
        d_2.main.post(() -> listener.a(x.l, details));
        return null;
    }
}
