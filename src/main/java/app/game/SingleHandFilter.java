package app.game;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import java.util.Arrays;

public class SingleHandFilter implements t {
    public final SingleHandTask task;

    public SingleHandFilter(SingleHandTask task) {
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
        final GameState s;
        if (mutableData.b() != null) {
            s = mutableData.b(GameState.class);
            if (s != null) {
                if (s.gameStage.equals("SINGLEHANDDATA")) {
                    String[] splitData = task.controller.splitGameData(s.gameDataStr);
                    if (Integer.parseInt(splitData[4]) != 0) {
                        return e_2.c();
                    }
                    int[] seats = new int[]{Integer.parseInt(splitData[0]),
                            Integer.parseInt(splitData[1]),
                            Integer.parseInt(splitData[2]),
                            Integer.parseInt(splitData[3])};
                    if (seats[0] == task.seat || seats[1] == task.seat ||
                            seats[2] == task.seat || seats[3] == task.seat) {
                        return e_2.c();
                    }
                    // Put this seat into the first free slot
                    if (seats[0] == 0) {
                        seats[0] = task.seat;
                    } else if (seats[1] == 0) {
                        seats[1] = task.seat;
                    } else if (seats[2] == 0) {
                        seats[2] = task.seat;
                    } else if (seats[3] == 0) {
                        seats[3] = task.seat;
                    } else {
                        return e_2.c();
                    }
                    mutableData.c(new GameState("SINGLEHANDDATA",
                            Arrays.toString(new int[]{seats[0], seats[1],
                                    seats[2], seats[3], task.flag}),
                            task.controller.dealer));
                } else if ((task.controller.bidState.bidTotal == 0 &&
                        s.gameStage.equals("DOUBLEDATA")) ||
                        (task.controller.bidState.tricks == 0 &&
                                s.gameStage.equals("REDOUBLEDATA")) ||
                        s.gameStage.equals("FULLSETDATA") ||
                        (task.controller.bidState.trumpSuit == 5 &&
                                s.gameStage.equals("SEVENTHDATA"))) {
                    mutableData.c(new GameState("SINGLEHANDDATA",
                            Arrays.toString(new int[]{task.seat, 0,
                                    0, 0, task.flag}), task.controller.dealer));
                } else {
                    return e_2.c();
                }
            }
        }
        return new u(true, mutableData.a(), null);
    }
}
