/*
 * On dialog dismissal, replaces the activity's listener with a new DealSequence tied to that
 * activity and starts it, so each dismissal begins a fresh deal.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class NewGameDismissListener implements DialogInterface.OnDismissListener {
    public final DialogActivity activity;

    public NewGameDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.listener = activity.new DealSequence();
        activity.listener.start();
    }
}
