// Stand-in for Play Games' Games (the client getters) and for the Play Games service behind them:
// it keeps each account's best leaderboard scores, unlocked achievements and pop-up position in this process.
// The leaderboards and games clients reach the service through app.games (ClientImpl, ViewClient, GamesServiceProxy).
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.games.model.GamesApi;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    /** account -> leaderboard id -> best score */
    public static final Map<String, Map<String, Long>> scores = new HashMap<>();
    /** account -> unlocked achievement ids */
    public static final Map<String, Set<String>> achievements = new HashMap<>();
    /** account -> where its pop-ups show (the bundle the client last sent) */
    public static final Map<String, Bundle> popups = new HashMap<>();

    /** The options a client of this account connects with: the service's binder for the account. */
    static GamesApi.Options optionsOf(Context context, GoogleSignInAccount account) {
        return new GamesApi.Options(new Games.Service(context, account));
    }

    /** The Play Games service (IGamesService) as one account's client reaches it. */
    static final class Service extends Binder {
        static final String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";
        private final Context context;
        private final GoogleSignInAccount account;

        Service(Context context, GoogleSignInAccount account) {
            this.context = context;
            this.account = account;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 7002:      // submitScore: a leaderboard keeps the best score
                    data.readStrongBinder();
                    String leaderboardId = data.readString();
                    scoresOf(account).merge(leaderboardId, data.readLong(), Math::max);
                    reply.writeNoException();
                    return true;
                case 9005:      // getAllLeaderboardsIntent: the leaderboards screen, with this account's best scores
                    Intent intent = new Intent(LeaderboardsClient.SHOW_LEADERBOARDS).setPackage(context.getPackageName());
                    for (Map.Entry<String, Long> score : scoresOf(account).entrySet()) {
                        intent.putExtra(score.getKey(), (long) score.getValue());
                    }
                    reply.writeNoException();
                    reply.writeInt(1);
                    intent.writeToParcel(reply, 0);
                    return true;
                case 5005:      // setPopupWindowInfo
                    data.readStrongBinder();
                    popups.put(account.email, data.readInt() != 0 ? data.readBundle() : null);
                    reply.writeNoException();
                    return true;
                case 5006:      // the view of the pop-ups has gone
                    popups.remove(account.email);
                    reply.writeNoException();
                    return true;
                default:
                    return false;
            }
        }
    }

    static Map<String, Long> scoresOf(GoogleSignInAccount account) {
        return scores.computeIfAbsent(account.email, k -> new HashMap<>());
    }

    static Set<String> achievementsOf(GoogleSignInAccount account) {
        return achievements.computeIfAbsent(account.email, k -> new HashSet<>());
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(activity, account);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, account);
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient(new app.games.model.ViewClient(context, optionsOf(context, account)));
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity, account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, account);
    }
}
