/*
 * Empty click handler for a dialog button. The button's own dismissal still fires the dialog's
 * dismiss listener, and the controller argument is not kept.
 */
package com.norrezo.twentyninelite;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity.TrickController;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener( TrickController _controller) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
};
