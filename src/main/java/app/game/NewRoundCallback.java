package app.game;

import app.support.Helpers;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import java.util.Arrays;

public class NewRoundCallback implements t {

    public final GameController owner;

    public NewRoundCallback(GameController owner) {
        this.owner = owner;
    }


    @Override
    public void a(d_2 databaseError, boolean b, c_2 dataSnapshot) {
        if (b && dataSnapshot != null && dataSnapshot.c() != null) {
            owner.archiveRef.l();
            owner.archiveRef.k().n(dataSnapshot.c());
        }
    }

    @Override
    public u b(m currentData) {
        if (currentData.b() != null) {
            GameState state = (GameState) Helpers.getValue(currentData, GameState.class);
            if (state != null) {
                if (state.gameStage.equals("NEWROUND")) {
                    state = new GameState("GAMEINFO", Arrays.toString(
                            new int[]{
                                    owner.gameModeA,
                                    owner.gameModeB,
                                    owner.currentPlayer}),
                            owner.dealer);
                } else {
                    return e_2.c();
                }
                currentData.c(state);
            }
        }
        return new u(true, currentData.a(), null);
    }
}
