// Stand-in for Play Games' AchievementsClient, reaching the service kept by Games.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private final Context context;
    private final GoogleSignInAccount account;

    AchievementsClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /** the achievements screen, with the ids this account has unlocked */
    public Task<Intent> getAchievementsIntent() {
        Intent intent = new Intent(SHOW_ACHIEVEMENTS).setPackage(context.getPackageName());
        intent.putExtra("unlocked", Games.achievementsOf(account).toArray(new String[0]));
        return Task.done(intent);
    }

    public void unlock(String achievementId) {
        Games.achievementsOf(account).add(achievementId);
    }
}
