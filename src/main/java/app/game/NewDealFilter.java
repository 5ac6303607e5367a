package app.game;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

public class NewDealFilter implements t {
    public final NewDealTask task;

    public NewDealFilter(NewDealTask task) {
        this.task = task;
    }

    @Override
    public void a(d_2 databaseError, boolean comitted, c_2 dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.c() != null) {
            task.round.controller.archiveRef.k().n(dataSnapshot.c());
            // A move written for another human seat counts against it; the third hands the seat to a bot
            if (task.seat != task.round.controller.currentSeat &&
                    !task.round.controller.isBot(task.seat)) {
                task.round.controller.callCounts[task.seat - 1]++;
                if (task.round.controller.callCounts[task.seat - 1] == 3) {
                    task.round.controller.replaceWithBot(task.seat);
                }
            }
        }
    }

    @Override
    public u b(m mutableData) {
        if (mutableData.b() != null) {
            final GameState s = mutableData.b(GameState.class);
            if (s != null) {
                if (((s.gameStage.equals("NEWDEAL")) ||
                        ((s.gameStage.equals("CALLDATA")) &&
                                (Integer.parseInt(task.round.controller.splitGameData(s.gameDataStr)[1])
                                        != task.seat)))) {
                    mutableData.c(task.state);
                } else return e_2.c();
            }
        }
        return new u(true, mutableData.a(), null);
    }
}
