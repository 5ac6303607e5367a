package app.game;

import c.a.a.a.e_2;
import c.a.a.a.g_2;

public class TileActionListener implements e_2 {

    public final BillingManager board;

    public TileActionListener(BillingManager board) {
        this.board = board;
    }

    @Override
    public void a(g_2 event) {
        if (event.a == 0) {
            BillingManager.Callback manager = board.callback;
            if (manager != null) {
                manager.onStateChanged(true);
            }
        }
    }
}
