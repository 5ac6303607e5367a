/*
 * A dialog button listener that does nothing; as with any AlertDialog button, the click still
 * closes the dialog.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class FirstDialogNoopListener implements DialogInterface.OnClickListener {
    public final DialogActivity activity;

    public FirstDialogNoopListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //nothing
    }
}
