package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.norrezo.twentyninelite.R;

//class to keep the quick play statistics: its matches and their rounds, and the achievements' counts

public class QuickPlayStats {

    public Activity activity;
    public int totalWins = 0;
    public int totalLosses = 0;
    public int quickPlayWins = 0;
    public int quickPlayLosses = 0;
    public int roundsStarted = 0;
    public int matchDraws = 0;
    public int matchesStarted = 0;
    public int roundsPlayed = 0;
    public int roundsWon = 0;
    public int roundsLost = 0;
    public int rushRoundsWon = 0;

    public QuickPlayStats(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.quickplaydata), Context.MODE_PRIVATE);
        totalWins = prefs.getInt("TotalWins", 0);
        totalLosses = prefs.getInt("TotalLosses", 0);
        quickPlayWins = prefs.getInt("QuickPlayWins", 0);
        quickPlayLosses = prefs.getInt("QuickPlayLosses", 0);
        roundsStarted = prefs.getInt("RoundsStarted", 0);
        matchDraws = prefs.getInt("MatchDraws", 0);
        matchesStarted = prefs.getInt("MatchesStarted", 0);
        roundsPlayed = prefs.getInt("RoundsPlayed", 0);
        roundsWon = prefs.getInt("RoundsWon", 0);
        roundsLost = prefs.getInt("RoundsLost", 0);
        rushRoundsWon = prefs.getInt("RushRoundsWon", 0);
    }

    public void save() {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.quickplaydata), Context.MODE_PRIVATE).edit();
        editor.putInt("TotalWins", totalWins);
        editor.putInt("TotalLosses", totalLosses);
        editor.putInt("QuickPlayWins", quickPlayWins);
        editor.putInt("QuickPlayLosses", quickPlayLosses);
        editor.putInt("RoundsStarted", roundsStarted);
        editor.putInt("MatchDraws", matchDraws);
        editor.putInt("MatchesStarted", matchesStarted);
        editor.putInt("RoundsPlayed", roundsPlayed);
        editor.putInt("RoundsWon", roundsWon);
        editor.putInt("RoundsLost", roundsLost);
        editor.putInt("RushRoundsWon", rushRoundsWon);
        editor.apply();
    }
}
