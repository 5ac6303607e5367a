// Stand-in for Play Billing's consume call.
package c.a.a.a;

import java.util.concurrent.Callable;

public class g0 implements Callable<Void> {
    private final h params;
    private final i listener;

    public g0(d_2 client, h params, i listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        d_2.consume(params.a);
        d_2.main.post(() -> listener.a(x.l, params.a));
        return null;
    }
}
