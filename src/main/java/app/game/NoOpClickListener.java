/*
 * Dialog button listener whose click does nothing, letting the dialog's default dismissal be the
 * only effect.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public final DialogActivity activity;

    public NoOpClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
