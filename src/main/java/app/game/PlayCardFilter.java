package app.game;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import java.util.Arrays;

public class PlayCardFilter implements t {
    public final PlayCardTask task;

    public PlayCardFilter(PlayCardTask task) {
        this.task = task;
    }

    @Override
    public void a(d_2 databaseError, boolean comitted, c_2 dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.c() != null) {
            task.owner.controller.archiveRef.k().n(dataSnapshot.c());
            if (task.seat != task.owner.controller.currentSeat || task.tag != 0) {
                if (!task.owner.controller.isBot(task.seat)) {
                    task.owner.controller.callCounts[task.seat - 1]++;
                    if (task.owner.controller.callCounts[task.seat - 1] == 3) {
                        task.owner.controller.replaceWithBot(task.seat);
                    }
                }
            }
        }
    }

    @Override
    public u b(m mutableData) {
        if (mutableData.b() != null) {
            final GameState s = mutableData.b(GameState.class);
            if (s != null) {
                String[] splitData = task.owner.controller.splitGameData(s.gameDataStr);
                if (!task.force) {
                    if (!s.gameStage.equals("PLAYCARD"))
                        return e_2.c();
                    if (Integer.parseInt(splitData[0]) == task.seat) {
                        return e_2.c();
                    }
                    mutableData.c(new GameState("SEETRUMP",
                            Arrays.toString(new int[]{task.seat, task.card}),
                            task.owner.controller.dealer));
                } else {
                    // Accept a new play only if it follows the previous one in order
                    if ((s.gameStage.equals("PLAYCARD") &&
                            (task.suit != Integer.parseInt(splitData[2])) &&
                            ((task.owner.nextSeat(Integer.parseInt(splitData[0])) == task.seat) ||
                            ((task.suit == 1) && (task.owner.leadSuit == 1))) &&
                            ((Integer.parseInt(splitData[0]) != task.seat) ||
                            (task.suit != Integer.parseInt(splitData[2]))) &&
                            (task.tIndex >= Integer.parseInt(splitData[3])) &&
                            (task.owner.bidSum <= task.tIndex))
                            ||
                            ((s.gameStage.equals("SEETRUMP") &&
                            (Integer.parseInt(splitData[0]) == task.seat)) ||
                            (s.gameStage.equals("SINGLEHANDDATA")))
                    ) {
                        mutableData.c(new GameState("PLAYCARD",
                                Arrays.toString(new int[]{task.seat,
                                        task.card, task.suit, task.tIndex}),
                                task.owner.controller.dealer));
                    } else return e_2.c();
                }
            }
        }
        return new u(true, mutableData.a(), null);
    }
}
