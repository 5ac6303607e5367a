package app.game;

import app.support.Helpers;
import c.d.b.c.d.s.e_2;
import c.d.b.c.l.d0;
import c.d.b.c.l.f_2;
import c.d.b.c.l.i;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import com.norrezo.twentyninelite.MultiplayerActivity;

public class GameStartTransaction implements t {
    public final MultiplayerActivity game;

    public GameStartTransaction(MultiplayerActivity game) {
        this.game = game;
    }

    @Override
    public void a(d_2 databaseError, boolean committed, c_2 dataSnapshot) {
        if (committed)
        {
            i<Void> removeTask = MultiplayerActivity.roomRef.i("gamearchive").l();
            f_2 onArchiveCleared = new f_2(){
                @Override
                public void a(Object result) {
                    MultiplayerActivity.roomRef.i("gamearchive").k().n(dataSnapshot.c());
                }
            };
            ((d0<Void>) removeTask).e(c.d.b.c.l.k.a, onArchiveCleared);
        }
    }

    @Override
    public u b(m mutableData) {
        if (mutableData.b() == null) {
            int dealer = 0;

            if (game.game!=null)
                dealer = game.game.dealer;
            mutableData.c(new GameState("STARTGAME", null, dealer));
            return new u(true, mutableData.a(), null);
        } else {
            int cnt = 0;
            GameState gs = (GameState) Helpers.getValue(mutableData, GameState.class);
            if (gs!=null && gs.gameStage.equals("NEWGAME")) {
                String[] currgamestate = MultiplayerActivity.splitBracketList(game, gs.gameDataStr);
                for (String gameStr : currgamestate) {
                    if (!gameStr.equals("0")) cnt++;
                }
                if (cnt == 4 && game.game != null) {
                    mutableData.c(new GameState("STARTGAME", null, game.game.dealer));
                    return new u(true, mutableData.a(), null);
                }
            }
            else if (gs!=null && gs.gameStage.equals("INLOBBY")){
                mutableData.c(new GameState("STARTGAME", null, game.game != null ? game.game.dealer : 0));
                return new u(true, mutableData.a(), null);
            }
            return e_2.c();
        }
    }
}
