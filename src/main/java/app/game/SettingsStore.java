/*
 * Holds the game's settings in fields and mirrors them to a shared preferences file whose name
 * comes from a string resource. load() either seeds the file with the field defaults on first run
 * or copies the stored values into the fields. save() writes the current fields back, so calling
 * it before load() stores the defaults.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrezo.twentyninelite.R;

public class SettingsStore {
    public Context context;
    public int difficulty = 1;
    public int singleHand = 1;
    public int sound = 1;
    public int speed = 0;
    public int ad = 1;
    public boolean reminder = true;

    public SettingsStore(Context c) {
        context = c;
    }

    public void load() {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(context.getString(R.string.settingsdata), 0);
        // A missing Initialized key marks a first run. The defaults are written, including
        // CardBack and BackGround, which no field holds, and the fields keep their defaults.
        if (!sharedPref.contains("Initialized")) {
            SharedPreferences.Editor edi = sharedPref.edit();
            edi.putBoolean("Initialized", true);
            edi.putInt("Difficulty", difficulty);
            edi.putInt("Speed1", speed);
            edi.putInt("SingleHand", singleHand);
            edi.putInt("Sound", sound);
            edi.putInt("Ad", ad);
            edi.putInt("CardBack", 1);
            edi.putInt("BackGround", 1);
            edi.putBoolean("ReminderSet", reminder);
            edi.apply();
            return;
        }
        // Each read falls back to the field's current value, so a missing key leaves the default
        // in place.
        difficulty = sharedPref.getInt("Difficulty", difficulty);
        sound = sharedPref.getInt("Sound", sound);
        singleHand = sharedPref.getInt("SingleHand", singleHand);
        ad = sharedPref.getInt("Ad", ad);
        speed = sharedPref.getInt("Speed1", speed);
        reminder = sharedPref.getBoolean("ReminderSet", reminder);
    }

    public void save() {
        SharedPreferences.Editor edi = context.getApplicationContext().getSharedPreferences(context.getString(R.string.settingsdata), 0).edit();
        edi.putBoolean("Initialized", true);
        edi.putInt("Difficulty", difficulty);
        edi.putInt("Speed1", speed);
        edi.putInt("SingleHand", singleHand);
        edi.putInt("Sound", sound);
        edi.putInt("Ad", ad);
        edi.putBoolean("ReminderSet", reminder);
        edi.apply();
    }
}
