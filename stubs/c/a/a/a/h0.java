// Stand-in for Play Billing's acknowledge call.
package c.a.a.a;

import java.util.concurrent.Callable;

public class h0 implements Callable<Void> {
    private final a_2 params;
    private final b_2 listener;

    public h0(d_2 client, a_2 params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        d_2.acknowledge(params.a);
        d_2.main.post(() -> listener.a(x.l));
        return null;
    }
}
