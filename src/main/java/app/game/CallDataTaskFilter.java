package app.game;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

public class CallDataTaskFilter implements t {
    public final CallDataTask task;

    public CallDataTaskFilter(CallDataTask task) {
        this.task = task;
    }

    @Override
    public void a(d_2 databaseError, boolean comitted, c_2 dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.c() != null) {
            task.controller.archiveRef.k().n(dataSnapshot.c());
        }
    }

    @Override
    public u b(m mutableData) {
        if (mutableData.b() != null) {
            final GameState s = mutableData.b(GameState.class);
            if (s != null) {
                if (!s.gameStage.equals("CALLDATA"))
                    return e_2.c();
                GameController.BiddingRound round = task.controller.bidding;
                if (round == null || round.activePlayer == 0)
                    return e_2.c();
                mutableData.c(task.state);
            }
        }
        return new u(true, mutableData.a(), null);
    }
}
