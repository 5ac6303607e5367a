package app.game;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import java.util.Arrays;

public class DoubleFilter implements t {
    public final DoubleTask task;

    public DoubleFilter(DoubleTask task) {
        this.task = task;
    }

    @Override
    public void a(d_2 databaseError, boolean comitted, c_2 dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.c() != null) {
            task.controller.archiveRef.k().n(dataSnapshot.c());
            if (task.seat != task.controller.currentSeat &&
                    !task.controller.isBot(task.seat)) {
                task.controller.callCounts[task.seat - 1]++;
                if (task.controller.callCounts[task.seat - 1] == 3) {
                    task.controller.replaceWithBot(task.seat);
                }
            }
        }
    }

    @Override
    public u b(m mutableData) {
        if (mutableData.b() != null) {
            final GameState s = mutableData.b(GameState.class);
            if (s != null) {
                String[] splitData = task.controller.splitGameData(s.gameDataStr);
                if ((s.gameStage.equals("TRUMPINFO") ||
                        (s.gameStage.equals("DOUBLEDATA") )) &&
                        splitData != null) {
                    if (splitData.length == 1) {
                        mutableData.c(new GameState("DOUBLEDATA",
                                Arrays.toString(new int[]{task.seat, 0,
                                        task.flag}), task.controller.dealer));
                    } else if (splitData.length != 3) {
                        return e_2.c();
                    } else {
                        if (Integer.parseInt(splitData[2]) != 0) {
                            return e_2.c();
                        }
                        int[] players = new int[]{Integer.parseInt(splitData[0]),
                                Integer.parseInt(splitData[1])};
                        if (players[0] == task.seat || players[1] == task.seat) {
                            return e_2.c();
                        }
                        if (players[0] == 0) {
                            players[0] = task.seat;
                        } else if (players[1] == 0) {
                            players[1] = task.seat;
                        } else {
                            return e_2.c();
                        }
                        mutableData.c(new GameState("DOUBLEDATA",
                                Arrays.toString(new int[]{players[0], players[1],
                                        task.flag}), task.controller.dealer));
                    }
                } else return e_2.c();
            }
        }
        return new u(true, mutableData.a(), null);
    }
}
