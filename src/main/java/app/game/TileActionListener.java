package app.game;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class TileActionListener implements BillingClientStateListener {

    public final BillingManager board;

    public TileActionListener(BillingManager board) {
        this.board = board;
    }

    @Override
    public void onBillingSetupFinished(BillingResult event) {
        if (event.responseCode == 0) {
            BillingManager.Callback manager = board.callback;
            if (manager != null) {
                manager.onStateChanged(true);
            }
        }
    }
}
