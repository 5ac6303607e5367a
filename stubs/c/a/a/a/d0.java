// Stand-in for Play Billing's SKU details timeout.
package c.a.a.a;

public class d0 implements Runnable {
    private final m listener;

    public d0(m listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(x.n, null);
    }
}
