package app.game;

import app.support.Helpers;
import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

public class SkipHandler implements t {
    public final GameController.HandDisplay display;

    public SkipHandler(GameController.HandDisplay display) {
        this.display = display;
    }

    @Override
    public void a(d_2 data, boolean success, c_2 handler) {
        if (success && handler != null && handler.c() != null) {
            display.controller.archiveRef.k().n(handler.c());
        }
    }

    @Override
    public u b(m currentData) {
        if (currentData.b() != null) {
            GameState gs = (GameState) Helpers.getValue(currentData, GameState.class);
            if (gs != null) {
                if (gs.gameStage.equals("PLAYCARD") || gs.gameStage.equals("SEETRUMP")) {
                    currentData.c(new GameState("SKIP", Integer.toString(display.controller.currentSeat), display.controller.dealer));
                } else {
                    return e_2.c();
                }
            }
        }
        return new u(true, currentData.a(), null);
    }
}
