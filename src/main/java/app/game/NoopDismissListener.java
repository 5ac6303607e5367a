/*
 * A dismiss listener that ignores the trick controller passed in and does nothing when the dialog
 * is dismissed.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class NoopDismissListener implements DialogInterface.OnDismissListener {
    public NoopDismissListener(DialogActivity.TrickController trickController) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //nothing
    }
}
