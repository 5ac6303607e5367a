// Stand-in for Play Games' LeaderboardsClient, handed on to app.games' ClientImpl, which reaches the service kept by Games.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import app.games.model.ClientImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private final ClientImpl client;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        this.client = new ClientImpl(context, Games.optionsOf(context, account));
    }

    /** the leaderboards screen, with this account's best scores */
    public Task<Intent> getAllLeaderboardsIntent() {
        return client.getIntentTask();
    }

    public void submitScore(String leaderboardId, long score) {
        client.submitScore(leaderboardId, score);
    }
}
