/*
 * When an earlier dialog is dismissed, builds and shows the next tutorial dialog, which explains
 * the first deal. The new dialog gets a gradient background and a custom font on its title,
 * message and neutral button. Its dismiss listener starts a new deal sequence, so closing it moves
 * the tutorial into actual dealing.
 */
package app.game;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.support.Helpers;

import com.norrezo.twentyninelite.DialogActivity;
import com.norrezo.twentyninelite.R;

public class FirstDealDismissListener implements DialogInterface.OnDismissListener {
    public final DialogActivity activity;

    public FirstDealDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AlertDialog.Builder firstDealDialog = new AlertDialog.Builder(activity);
        firstDealDialog.setMessage("At first 4 cards are dealt to each player.\n\nThen the players start bidding.Bidding starts from the player sitting right from the dealer.");
        firstDealDialog.setTitle("FIRST DEAL");
        firstDealDialog.setCancelable(true);
        firstDealDialog.setIcon(activity.dialogIcon);
        firstDealDialog.setNeutralButton("CONTINUE", new ThirdDialogNoopListener(activity));
        firstDealDialog.setOnDismissListener(new NewGameDismissListener(activity));
        AlertDialog gameDialog = firstDealDialog.create();

        Window gdWindow = gameDialog.getWindow();
        // The background is styled only when the dialog has a window.
        if (gdWindow != null) {
            Helpers.applyDialogBackground(activity,  R.drawable.gradient17, gdWindow, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        gameDialog.show();
        // The message and title views exist only after show(), so these lookups must follow it.
        // The title font is applied only when the message view was also found.
        TextView messageText = gameDialog.findViewById(android.R.id.message);
        TextView titleText = gameDialog.findViewById(R.id.alertTitle);
        Typeface custom_font = ResourcesCompat.getFont(activity, R.font.amarante);
        if (messageText != null) {
            messageText.setTypeface(custom_font);
            if (titleText != null) {
                titleText.setTypeface(custom_font);
            }
        }
        // button3 is the platform id of the neutral button, here CONTINUE.
        Button b = gameDialog.getWindow().findViewById(android.R.id.button3);
        Helpers.styleButton(b, custom_font, "#FF861A");
    }
}
