package app.game;

import com.norrezo.twentyninelite.camen;

public final class ResultForwarder implements BillingManager.Callback {
    public final camen host;

    public ResultForwarder(camen host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean b) {
        host.refreshBilling(b);
    }

    @Override
    public void onComplete() {
        CallbackUtils.notifyCallback(ResultForwarder.this);
    }
}
