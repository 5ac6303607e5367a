// Stand-in for Play Games' Games (the client getters) and for the Play Games service behind them:
// it keeps each account's best leaderboard scores and unlocked achievements in this process.
package c.d.b.c.h;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class e_2 {
    /** account -> leaderboard id -> best score */
    public static final Map<String, Map<String, Long>> scores = new HashMap<>();
    /** account -> unlocked achievement ids */
    public static final Map<String, Set<String>> achievements = new HashMap<>();

    static Map<String, Long> scoresOf(GoogleSignInAccount account) {
        return scores.computeIfAbsent(account.email, k -> new HashMap<>());
    }

    static Set<String> achievementsOf(GoogleSignInAccount account) {
        return achievements.computeIfAbsent(account.email, k -> new HashSet<>());
    }

    /** getAchievementsClient(Activity, account) */
    public static a a(Activity activity, GoogleSignInAccount account) {
        return new a(activity, account);
    }

    /** getAchievementsClient(Context, account) */
    public static a b(Context context, GoogleSignInAccount account) {
        return new a(context, account);
    }

    /** getGamesClient */
    public static f_2 c(Context context, GoogleSignInAccount account) {
        return new f_2();
    }

    /** getLeaderboardsClient(Activity, account) */
    public static g d(Activity activity, GoogleSignInAccount account) {
        return new g(activity, account);
    }

    /** getLeaderboardsClient(Context, account) */
    public static g e(Context context, GoogleSignInAccount account) {
        return new g(context, account);
    }
}
