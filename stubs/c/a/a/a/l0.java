// Stand-in for Play Billing's acknowledge timeout.
package c.a.a.a;

public class l0 implements Runnable {
    private final b_2 listener;

    public l0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(x.n);
    }
}
