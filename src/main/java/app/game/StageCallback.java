package app.game;

import app.support.Helpers;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import java.util.Arrays;

public class StageCallback implements t {
    public StageCallback(DealRunnable deal) {
        this.deal = deal;
    }

    public final DealRunnable deal;

    @Override
    public u b(m currentData) {
        if (currentData.b() != null) {
            GameState state = (GameState) Helpers.getValue(currentData, GameState.class);
            if (state != null) {
                String[] gameDataA = deal.controller.splitGameData(state.gameDataStr);
                if (state.gameStage.equals("REDOUBLEDATA")) {
                    state = new GameState("FULLSETDATA",
                            Arrays.toString(new int[]{deal.seat, 0, deal.round}), deal.controller.dealer);
                } else if (state.gameStage.equals("FULLSETDATA")) {
                    if (Integer.parseInt(gameDataA[2]) != 0) {
                        return e_2.c();
                    }
                    int[] fullSet = new int[]{Integer.parseInt(gameDataA[0]), Integer.parseInt(gameDataA[1])};
                    if (fullSet[0] != deal.seat && fullSet[1] != deal.seat) {
                        // Put this seat into the first free slot
                        if (fullSet[0] == 0) {
                            fullSet[0] = deal.seat;
                        } else if (fullSet[1] == 0) {
                            fullSet[1] = deal.seat;
                        } else {
                            return e_2.c();
                        }
                        state = new GameState("FULLSETDATA",
                                Arrays.toString(new int[]{fullSet[0], fullSet[1], deal.round}), deal.controller.dealer);
                    } else {
                        return e_2.c();
                    }
                } else {
                    return e_2.c();
                }
                currentData.c(state);
            }
        }
        return new u(true, currentData.a(), null);
    }

    @Override
    public void a(d_2 databaseError, boolean committed, c_2 currentData) {
        if (committed && currentData != null && currentData.c() != null)
            deal.controller.archiveRef.k().n(currentData.c());
    }
}
