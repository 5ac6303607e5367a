package app.game;

import android.view.View;

import app.support.Helpers;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.j;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;

import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

public class GameJoinCallback implements t {

    public final MultiplayerActivity activity;
    public final String gameId;

    public GameJoinCallback(MultiplayerActivity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }
    @Override
    public void a(d_2 databaseError, boolean b, c_2 dataSnapshot) {
        if (b) {
            activity.hideProgress();
            MultiplayerActivity.roomRef = j.b().c("/private_games_new/" + gameId);
            MultiplayerActivity.roomRef.i("players").i("user1").d(activity.kickListener);
            MultiplayerActivity.currentUser = new PlayerInfo(MultiplayerActivity.currentUser,
                    MultiplayerActivity.roomRef.j(), "PLAYING");
            activity.updatePresence();
            activity.findViewById(R.id.game).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.setup).setVisibility(View.GONE);
            activity.showLobby();
            activity.setupChatInput();
            MultiplayerActivity.roomRef.i("players").d(activity.playersListener);
            activity.joinListeners.put(MultiplayerActivity.roomRef.i("players").i("user1"), activity.kickListener);
            MultiplayerActivity.roomRef.i("gamedata").n(new GameState("INLOBBY", null, 0));
            MultiplayerActivity.roomRef.i("chat").d(activity.chatListener);
            activity.joinListeners.put(MultiplayerActivity.roomRef.i("chat"), activity.chatListener);
            StatisticsManager mStatisticsManager = new StatisticsManager(activity);
            mStatisticsManager.loadStatistics();
            mStatisticsManager.gamesPlayed++;
            mStatisticsManager.saveStatistics();

        } else {
            activity.createGame(false);
        }
    }

    @Override
    public u b(m currentData) {
        if (currentData.b() == null) {
            MultiplayerActivity.currentGame = new BotRoster(MultiplayerActivity.currentUser);
            currentData.c(MultiplayerActivity.currentGame);
        } else {
            BotRoster game = (BotRoster) Helpers.getValue(currentData, BotRoster.class);
            if (game == null) {
                return e_2.c();
            }
            if (game.allMissingId()) {
                MultiplayerActivity.currentGame = new BotRoster(MultiplayerActivity.currentUser);
                currentData.c(MultiplayerActivity.currentGame);
            } else {
                return e_2.c();
            }
        }
        return new u(true, currentData.a(), null);
    }
}
