/*
 * Billing callback that passes readiness changes on to the game activity and, when complete, hands
 * itself to `CallbackUtils.notifyCallback`.
 */
package app.game;

import com.norrezo.twentyninelite.GameActivity;

public final class HostCallback implements BillingManager.Callback {

    public final GameActivity host;

    public HostCallback(GameActivity host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean isReady) {
        host.refreshBilling(isReady);
    }

    @Override
    public void onComplete() {
        CallbackUtils.notifyCallback(this);
    }
}
