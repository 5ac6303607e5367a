/*
 * A click closes the popup, stores RushMode = true in the shared preferences file named by the
 * additionaldata string, and starts a new round.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.QuickPlayActivity;

public class RushModeClickListener implements View.OnClickListener {
    public final QuickPlayActivity activity;
    public final PopupWindow popup;

    public RushModeClickListener(QuickPlayActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();

        SharedPreferences sp = activity.getSharedPreferences(activity.getString(R.string.additionaldata), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("RushMode", true);
        // apply() writes to disk in the background, but the in-memory value is already set when
        // startNewRound runs.
        editor.apply();

        activity.startNewRound();
    }
}
