/*
 * A dialog click listener whose constructor ignores the trick controller it gets and whose click
 * does nothing.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public NoopDialogClickListener(DialogActivity.TrickController trickController) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //nothing
    }
}
