/*
 * Plays the card held by a MarriageDialogListener once its marriage dialog is dismissed. The card
 * is played for its seat and recorded as the lead card when it opens the trick. Then phase
 * advances and the turn passes on from that seat.
 */
package com.norrezo.twentyninelite;

import android.content.DialogInterface;

public class PlayContinueListener implements DialogInterface.OnDismissListener {
    public final MarriageDialogListener marriageListener;

    public PlayContinueListener(MarriageDialogListener _listener) {
        this.marriageListener = _listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        marriageListener.controller.playCard( marriageListener.card,  marriageListener.seat, null);
        if (marriageListener.controller.phase == 1) {
            marriageListener.controller.setLeadCard(marriageListener.controller.trickCards[marriageListener.seat - 1]);
        }

        marriageListener.controller.phase++;
        marriageListener.controller.nextTurn(marriageListener.seat);


    }
}
