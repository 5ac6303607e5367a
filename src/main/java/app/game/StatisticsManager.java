/*
 * Keeps the player's game statistics as public int fields backed by a private SharedPreferences
 * file named by R.string.statisticsdata. loadStatistics must run first: on first use it writes
 * defaults and the Initialized flag, and later it reads the stored values back. Callers change the
 * fields and persist them with saveStatistics. showStatistics draws the current fields in a bottom
 * popup, and its reset button runs resetStatistics, which zeroes the stored counts and reloads
 * them, then reopens the popup. If saveStatistics runs before any loadStatistics, Initialized is
 * still missing, so the next load overwrites every stored value with the defaults.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrezo.twentyninelite.R;

//class to handle the statistics management

public class StatisticsManager {

    // Initialize Variables
    public Activity activity;
    /**
     * Counters start at zero, and level and levelProgress at 1. They keep these values until
     * loadStatistics fills them.
     */
    public int gamesPlayed=0;
    public int gamesFinished=0;
    public int gamesWon=0;
    public int gamesLost=0;
    public int roundsPlayed=0;
    public int roundsWon=0;
    public int roundsLost=0;
    public int playerHighestCaller=0;
    public int playerHighestCallerWon=0;
    public int partnerHighestCaller=0;
    public int partnerHighestCallerWon=0;
    public int setDoublePlayer=0;
    public int setDoublePlayerWon=0;
    public int perfectWin=0;
    public int callMoreThan20PlayerWon=0;
    public int skillPoints=0;
    public int level=1;
    /**
     * Stays 0 until loadStatistics runs; the first load sets it to 2000.
     */
    public int coins=0;
    public int levelProgress=1;
    public int singleHandWon=0;
    public int aprilFool=0;

    //constructor
    public StatisticsManager(Activity activity) {
        this.activity = activity;
    }

    //method to initialize and show statistics
    public void showStatistics()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.statistics, null);
        // Full width, content height and not focusable. With outside touches allowed and clipping
        // off, it is drawn at the bottom of the activity's decor view.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        popupWindow.setAnimationStyle(R.style.popupanim2);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        View container = activity.getWindow().getDecorView().getRootView();
        popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);

        // Views in display order; indices 4, 8, 10 and 12 are the percentage rows, and this array,
        // strStat and tvstat must stay the same 17 entries long and in the same order.
        TextView tvstatValues[] = {popupView.findViewById(R.id.gamesplayed),popupView.findViewById(R.id.gamesfinished),
                                    popupView.findViewById(R.id.gameswon),popupView.findViewById(R.id.gameslost),
                                    popupView.findViewById(R.id.gamewinperc),popupView.findViewById(R.id.roundsplayed),
                                    popupView.findViewById(R.id.roundswon),popupView.findViewById(R.id.roundslost),
                                    popupView.findViewById(R.id.roundwinperc),popupView.findViewById(R.id.callerplayer),
                                    popupView.findViewById(R.id.callerplayerwinperc),popupView.findViewById(R.id.callerpartner),
                                    popupView.findViewById(R.id.callerpartnerwinperc),popupView.findViewById(R.id.gamessetdouble),
                                    popupView.findViewById(R.id.gamessetdoublewin),popupView.findViewById(R.id.score28win),
                                    popupView.findViewById(R.id.callmorethan20win)};

        String strStat[]={"Total Games Played-","Games Finished-","Games Won-","Games Lost-","Game Win Percentage-",
                            "Total Rounds Played-","Rounds Won-","Rounds Lost-","Round Win Percentage-","Total Bids-",
                            "Win Percentage-","Total Bids-","Win Percentage-","Number Of Rounds You Set Double-",
                            "Rounds Won After Setting Double-","Rounds Won By Scoring 28-","Rounds Won By Calling More Than 20-"};
        // Zero divisors are raised to 1, so an empty history shows 0.0 instead of NaN. For
        // example, 0 won out of 0 finished gives 0 / 1 * 100 = 0.0.
        int opgd=gamesFinished;
        int oprd=roundsPlayed;
        int ophc=playerHighestCaller;
        int oppc=partnerHighestCaller;
        if(opgd==0)
            opgd=1;
        if(oprd==0)
            oprd=1;
        if(ophc==0)
            ophc=1;
        if(oppc==0)
            oppc=1;
        // Float division keeps fractions: 3 games won out of 4 finished gives 75.0, and 2 out of 3
        // gives about 66.66667.
        float gamesWinPercentage=((float)gamesWon/(float)opgd)*100;
        float roundsWinPercentage=((float)roundsWon/(float)oprd)*100;
        float callerWinPercentage=((float)playerHighestCallerWon/(float)ophc)*100;
        float callPartnerWinPercentage=((float)partnerHighestCallerWon/(float)oppc)*100;
        // Holds the raw counts index by index for the plain rows; at the four percentage indices
        // the loop below shows the float values instead.
        int tvstat[]={gamesPlayed,gamesFinished,gamesWon,gamesLost,gamesWon/opgd*100,roundsPlayed,roundsWon,roundsLost,roundsWon/oprd*100
                ,playerHighestCaller,playerHighestCallerWon/ophc*100,partnerHighestCaller,partnerHighestCallerWon/oppc*100,setDoublePlayer,setDoublePlayerWon
                ,perfectWin,callMoreThan20PlayerWon};
        // Each row gets its label plus its value, so row 0 reads Total Games Played- followed by
        // gamesPlayed.
        for(int loop=0;loop<17;loop++)
        {
            if(loop==4||loop==8||loop==10||loop==12)
            {
                if(loop==4)
                {
                    tvstatValues[loop].setText(strStat[loop]+gamesWinPercentage);
                }
                else if(loop==8)
                {
                    tvstatValues[loop].setText(strStat[loop]+roundsWinPercentage);
                }
                else if(loop==10)
                {
                    tvstatValues[loop].setText(strStat[loop]+callerWinPercentage);
                }
                else
                {
                    tvstatValues[loop].setText(strStat[loop]+callPartnerWinPercentage);
                }
            }
            else
            {
                tvstatValues[loop].setText(strStat[loop]+tvstat[loop]);
            }
        }
        // The percent sign goes after the float text, giving for instance Game Win
        // Percentage-75.0%.
        tvstatValues[4].append("%");
        tvstatValues[8].append("%");
        tvstatValues[10].append("%");
        tvstatValues[12].append("%");
        // A final copy lets the lambdas below refer to the popup.
        PopupWindow finalPopupWindow = popupWindow;
        popupView.findViewById(R.id.statclose).setOnClickListener(v -> finalPopupWindow.dismiss());

        // Reset, dismiss and reopen must run in this order so the new popup shows the reloaded
        // zero values.
        popupView.findViewById(R.id.statreset).setOnClickListener(v -> {
            resetStatistics();
            finalPopupWindow.dismiss();
            showStatistics();
        });
    }

    //Load statistics from shared preferences, first time statistics are created
    public void loadStatistics() {
        // Every method uses the same file name and private mode, so load, save and reset act on
        // one store.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.statisticsdata), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The Initialized key marks that defaults have been written. Without it, every counter is
        // stored as 0, Level and LevelProgress as 1 and Coins as 2000.
        if(!prefs.contains("Initialized")){
            editor.putBoolean("Initialized", true);
            editor.putInt("GamesPlayed", 0);
            editor.putInt("GamesFinished", 0);
            editor.putInt("GamesWon", 0);
            editor.putInt("GamesLost", 0);
            editor.putInt("RoundsPlayed", 0);
            editor.putInt("RoundsWon", 0);
            editor.putInt("RoundsLost", 0);
            editor.putInt("AprilFool", 0);
            editor.putInt("PlayerHighestCaller", 0);
            editor.putInt("PartnerHighestCaller", 0);
            editor.putInt("PlayerHighestCallerWon", 0);
            editor.putInt("PartnerHighestCallerWon", 0);
            editor.putInt("PlayerHighestCallerLost", 0);
            editor.putInt("PartnerHighestCallerLost", 0);
            editor.putInt("SetDoublePlayer", 0);
            editor.putInt("SetDoublePlayerWon", 0);
            editor.putInt("SingleHandWon", 0);
            editor.putInt("SetDoublePlayerLost", 0);
            editor.putInt("CallMoreThan20Player", 0);
            editor.putInt("CallMoreThan20PlayerWon", 0);
            editor.putInt("CallMoreThan20PlayerLost", 0);
            editor.putInt("PerfectWin", 0);
            editor.putInt("SkillPoints", 0);
            editor.putInt("Level", 1);
            editor.putInt("Coins", 2000);
            editor.putInt("LevelProgress", 1);
            // On the first run only coins is set in memory, because the other field initializers
            // already equal the stored defaults.
            coins=2000;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the new values.
            editor.apply(); // asynchronous save call
        }else{
            // Missing keys fall back to 0, or to 1 for Level and LevelProgress. Coins falls back
            // to 0, not the 2000 first-run value.
            gamesPlayed = prefs.getInt("GamesPlayed",0);
            gamesFinished = prefs.getInt("GamesFinished",0);
            gamesWon = prefs.getInt("GamesWon",0);
            gamesLost = prefs.getInt("GamesLost",0);
            roundsPlayed = prefs.getInt("RoundsPlayed",0);
            roundsWon = prefs.getInt("RoundsWon",0);
            roundsLost = prefs.getInt("RoundsLost",0);
            aprilFool = prefs.getInt("AprilFool",0);
            playerHighestCaller = prefs.getInt("PlayerHighestCaller",0);
            playerHighestCallerWon = prefs.getInt("PlayerHighestCallerWon",0);
            partnerHighestCaller = prefs.getInt("PartnerHighestCaller",0);
            partnerHighestCallerWon = prefs.getInt("PartnerHighestCallerWon",0);
            setDoublePlayer = prefs.getInt("SetDoublePlayer",0);
            setDoublePlayerWon = prefs.getInt("SetDoublePlayerWon",0);
            singleHandWon = prefs.getInt("SingleHandWon",0);
            perfectWin = prefs.getInt("PerfectWin",0);
            callMoreThan20PlayerWon = prefs.getInt("CallMoreThan20PlayerWon",0);
            skillPoints = prefs.getInt("SkillPoints",0);
            level = prefs.getInt("Level",1);
            levelProgress = prefs.getInt("LevelProgress",1);
            coins = prefs.getInt("Coins",0);
        }
    }

    //reset existing statistics
    public void resetStatistics(){

        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.statisticsdata), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("GamesPlayed", 0);
        editor.putInt("GamesFinished", 0);
        editor.putInt("GamesWon", 0);
        editor.putInt("GamesLost", 0);
        editor.putInt("RoundsPlayed", 0);
        editor.putInt("RoundsWon", 0);
        editor.putInt("RoundsLost", 0);
        editor.putInt("AprilFool", 0);
        editor.putInt("PlayerHighestCaller", 0);
        editor.putInt("PartnerHighestCaller", 0);
        editor.putInt("PlayerHighestCallerWon", 0);
        editor.putInt("PartnerHighestCallerWon", 0);
        editor.putInt("PlayerHighestCallerLost", 0);
        editor.putInt("PartnerHighestCallerLost", 0);
        editor.putInt("SetDoublePlayer", 0);
        editor.putInt("SetDoublePlayerWon", 0);
        editor.putInt("SingleHandWon", 0);
        editor.putInt("SetDoublePlayerLost", 0);
        editor.putInt("CallMoreThan20Player", 0);
        editor.putInt("CallMoreThan20PlayerWon", 0);
        editor.putInt("CallMoreThan20PlayerLost", 0);
        editor.putInt("PerfectWin", 0);
        editor.apply();
        // Works right after apply because apply changes the in-memory store before returning.
        loadStatistics();
    }

    //save statistics in editor
    public void saveStatistics() {

        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.statisticsdata), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("GamesPlayed", gamesPlayed);
        editor.putInt("GamesFinished", gamesFinished);
        editor.putInt("GamesWon", gamesWon);
        editor.putInt("GamesLost", gamesLost);
        editor.putInt("RoundsPlayed", roundsPlayed);
        editor.putInt("RoundsWon", roundsWon);
        editor.putInt("RoundsLost", roundsLost);
        editor.putInt("AprilFool", aprilFool);
        editor.putInt("PlayerHighestCaller", playerHighestCaller);
        editor.putInt("PartnerHighestCaller", partnerHighestCaller);
        editor.putInt("PlayerHighestCallerWon", playerHighestCallerWon);
        editor.putInt("PartnerHighestCallerWon", partnerHighestCallerWon);
        editor.putInt("SetDoublePlayer", setDoublePlayer);
        editor.putInt("SetDoublePlayerWon", setDoublePlayerWon);
        editor.putInt("SingleHandWon", singleHandWon);
        editor.putInt("CallMoreThan20PlayerWon", callMoreThan20PlayerWon);
        editor.putInt("PerfectWin", perfectWin);
        editor.putInt("Coins", coins);
        editor.putInt("SkillPoints", skillPoints);
        editor.putInt("Level", level);
        editor.putInt("LevelProgress", levelProgress);
        editor.apply(); // asynchronous save call
    }
}
