/*
 * When a dialog is dismissed, plays the pending card for the given seat. If the controller's
 * marriage value is nonzero, it first shows a marriage explanation. In that case
 * PlayContinueListener carries out the play when the explanation closes. So on either path the
 * card is played exactly once by the same steps. Those steps play the card, record it as the lead
 * card when phase is 1, advance phase and pass the turn on from that seat.
 */
package com.norrezo.twentyninelite;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.support.Helpers;

import com.norrezo.twentyninelite.DialogActivity.TrickController;

public class MarriageDialogListener implements DialogInterface.OnDismissListener {
    public final TrickController controller;
    public final int card;
    public final int seat;

    public MarriageDialogListener(TrickController _controller, int card, int seat) {
        this.controller = _controller;
        this.card = card;
        this.seat = seat;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (controller.marriage != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(controller.game);
            builder.setTitle("MARRIAGE");
            String message = "After revealing the trump suit, if a player has the King and Queen of the trump suit, it's called marriage.\n\nIf the player having marriage is in the bidding team, their bid is reduced by 4 upto 16.\n\nIf the player having marriage is not in the bidding team, opponents bid is increased by 4 upto 28.";
            builder.setMessage(message);
            // The dialog is cancelable, so the back key also dismisses it, and play still
            // continues through the dismiss listener.
            builder.setCancelable(true);

            builder.setIcon(controller.game.dialogIcon);

            // The OK click needs no work of its own: the button dismisses the dialog, and the
            // dismiss listener carries play on.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };

            builder.setNeutralButton("OK", listener);
            PlayContinueListener listener1 = new PlayContinueListener(this);
            builder.setOnDismissListener(listener1);

            AlertDialog alertDialog = builder.create(); // Dialog
            Window window = alertDialog.getWindow();
            if (window != null) {
                Helpers.applyDialogBackground(controller.game, R.drawable.gradient17, window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            // Fonts and button styling come after show() because AlertDialog builds its message,
            // title and button views only then.
            alertDialog.show();

            TextView textView = (TextView)alertDialog
                    .findViewById(android.R.id.message);
            TextView title = (TextView)alertDialog.findViewById(R.id.alertTitle);

            Typeface font1 = ResourcesCompat.getFont(controller.game, R.font.amarante);
            if (textView != null) {
                textView.setTypeface(font1);
                if (title != null) {
                    title.setTypeface(font1);
                }
            }

            // button3 is the neutral button, which holds OK here.
            Button positiveButton  = (alertDialog.getWindow()).findViewById(android.R.id.button3);
            Helpers.styleButton(positiveButton, font1, "#FF861A");
        } else {

            // Seats are 1-based, so this seat's card sits at trickCards[seat - 1]. Phase 1 means
            // this card opens the trick.
            controller.playCard( card,  seat, null);
            if (controller.phase == 1) {
                controller.setLeadCard(controller.trickCards[seat - 1]);
            }

            // phase counts the cards played within a trick and is set back to 1 once a trick is
            // settled.
            controller.phase++;
            controller.nextTurn(seat);


        }
    }
}
