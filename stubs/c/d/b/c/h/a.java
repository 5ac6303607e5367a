// Stand-in for Play Games' AchievementsClient, reaching the service kept by e_2.
package c.d.b.c.h;

import android.content.Context;
import android.content.Intent;

import c.d.b.c.l.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class a {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private final Context context;
    private final GoogleSignInAccount account;

    a(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /** getAchievementsIntent: the achievements screen, with the ids this account has unlocked */
    public i<Intent> f() {
        Intent intent = new Intent(SHOW_ACHIEVEMENTS).setPackage(context.getPackageName());
        intent.putExtra("unlocked", e_2.achievementsOf(account).toArray(new String[0]));
        return i.done(intent);
    }

    /** unlock */
    public void g(String achievementId) {
        e_2.achievementsOf(account).add(achievementId);
    }
}
