/*
 * Dialog click listener holding a DialogActivity; its onClick takes no action for any button.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class RoundOverClickListener implements DialogInterface.OnClickListener{

    public final DialogActivity host;

    public RoundOverClickListener(DialogActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
