// Stand-in for Play Games' LeaderboardsClient, handed on to app.games' ClientImpl, which reaches the service kept by e_2.
package c.d.b.c.h;

import android.content.Context;
import android.content.Intent;

import app.games.model.ClientImpl;

import c.d.b.c.l.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class g {
    public static final String SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private final ClientImpl client;

    g(Context context, GoogleSignInAccount account) {
        this.client = new ClientImpl(context, e_2.optionsOf(context, account));
    }

    /** getAllLeaderboardsIntent: the leaderboards screen, with this account's best scores */
    public i<Intent> f() {
        return client.getIntentTask();
    }

    /** submitScore */
    public void g(String leaderboardId, long score) {
        client.submitScore(leaderboardId, score);
    }
}
