// Stand-in for Play Billing's consume timeout.
package c.a.a.a;

public class f0 implements Runnable {
    private final i listener;
    private final h params;

    public f0(i listener, h params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(x.n, params.a);
    }
}
