// Stand-in for Play Games' LeaderboardsClient, reaching the service kept by e_2.
package c.d.b.c.h;

import android.content.Context;
import android.content.Intent;

import c.d.b.c.l.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class g {
    public static final String SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private final Context context;
    private final GoogleSignInAccount account;

    g(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /** getAllLeaderboardsIntent: the leaderboards screen, with this account's best scores */
    public i<Intent> f() {
        Intent intent = new Intent(SHOW_LEADERBOARDS).setPackage(context.getPackageName());
        for (java.util.Map.Entry<String, Long> score : e_2.scoresOf(account).entrySet()) {
            intent.putExtra(score.getKey(), (long) score.getValue());
        }
        return i.done(intent);
    }

    /** submitScore: a leaderboard keeps the best score */
    public void g(String leaderboardId, long score) {
        e_2.scoresOf(account).merge(leaderboardId, score, Math::max);
    }
}
