/*
 * Dismiss listener holding a DialogActivity; its onDismiss does nothing, so dismissal triggers no
 * action here.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class LeaveTutorialDismissListener implements DialogInterface.OnDismissListener{

    public final DialogActivity host;

    public LeaveTutorialDismissListener(DialogActivity host)
    {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface d) {
    }
}
