/*
 * Passes billing readiness changes to the host screen's refreshBilling; onComplete hands itself to
 * CallbackUtils.notifyCallback, whose body is empty, so completion has no effect.
 */
package app.game;

import com.norrezo.twentyninelite.camen;

public final class ResultForwarder implements BillingManager.Callback {
    public final camen host;

    public ResultForwarder(camen host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean ready) {
        host.refreshBilling(ready);
    }

    @Override
    public void onComplete() {
        CallbackUtils.notifyCallback(ResultForwarder.this);
    }
}
