/*
 * Links billing events to the multiplayer screen: completion is handed to CallbackUtils with this
 * callback, and each connection change makes the activity reload ads with the connected flag.
 */
package app.game;

import com.norrezo.twentyninelite.MultiplayerActivity;

public final class MultiplayerBillingCallback implements BillingManager.Callback {
    public final MultiplayerActivity activity;

    public MultiplayerBillingCallback(MultiplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        CallbackUtils.notifyCallback(this);
    }

    @Override
    public final void onStateChanged(boolean connected) {
        activity.reloadAds(connected);
    }
}
