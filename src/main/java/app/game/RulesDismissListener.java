/*
 * When the overview dialog is dismissed, shows the card-rules dialog listing the 32 cards, their
 * order and their point values. Its dismissal hands on to `FirstDealDismissListener`, so tutorial
 * dialogs appear in sequence, one per dismissal. After showing, it applies the `amarante` font to
 * the body, title and neutral button and colours that button.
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

public class RulesDismissListener implements DialogInterface.OnDismissListener {
    public final DialogActivity activity;

    public RulesDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AlertDialog.Builder alertRules = new AlertDialog.Builder(this.activity);
        String rulesMessageStr = "32 cards are used to play 29. J 9 A 10 K Q 8 7 (from each of the four suits: clubs,diamonds,hearts,spades).\n\nCard order: J 9 A 10 K Q 8 7 (from high to low)\n\nCard Points:J(3) 9(2) A(1) 10(1) and other cards have no points.";
        // The title is "OVERVIEW", the same as the previous dialog; only the message differs.
        alertRules.setTitle("OVERVIEW")
                .setMessage(rulesMessageStr)
                .setCancelable(true)
                .setIcon(this.activity.dialogIcon)
                .setNeutralButton("NEXT", new SecondDialogNoopListener(this.activity))
                .setOnDismissListener(new FirstDealDismissListener(this.activity));
        AlertDialog alert = alertRules.create();
        Window window = alert.getWindow();
        // Background and window flags are applied only when the dialog has a window.
        if (window != null)
            Helpers.applyDialogBackground(this.activity,
                    R.drawable.gradient17, window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Styling follows `show()` because the message, title and button views are found on the
        // shown dialog.
        alert.show();
        TextView rulesBody = alert.findViewById(android.R.id.message);
        TextView rulesTitle = alert.findViewById(R.id.alertTitle);
        Typeface tf = ResourcesCompat.getFont(this.activity, R.font.amarante);
        if (rulesBody != null) {
            rulesBody.setTypeface(tf);
            // The title font depends on the message view also being present.
            if (rulesTitle != null)
                rulesTitle.setTypeface(tf);
        }

        // `button3` is the neutral button's platform id, here the "NEXT" button.
        Button nextButton = alert.getWindow().findViewById(android.R.id.button3);
        Helpers.styleButton(nextButton, tf, "#FF861A");
    }
}
