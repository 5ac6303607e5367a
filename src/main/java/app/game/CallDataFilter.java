package app.game;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

public class CallDataFilter implements t {
    public final GameController controller;
    public final GameState state;

    public CallDataFilter(GameController controller, GameState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void a(d_2 databaseError, boolean comitted, c_2 dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.c() != null) {
            controller.archiveRef.k().n(dataSnapshot.c());
        }
    }

    @Override
    public u b(m mutableData) {
        if (mutableData.b() != null) {
            final GameState s = mutableData.b(GameState.class);
            if (s != null) {
                if (!s.gameStage.equals("CALLDATA"))
                    return e_2.c();
                GameController.BiddingRound round = controller.bidding;
                if (round == null || round.activePlayer == 0)
                    return e_2.c();
                mutableData.c(state);
            }
        }
        return new u(true, mutableData.a(), null);
    }
}
