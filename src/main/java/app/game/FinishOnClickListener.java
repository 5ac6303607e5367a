/*
 * Dialog button listener that closes the given activity whenever the button is pressed.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final DialogActivity activity;

    public FinishOnClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
