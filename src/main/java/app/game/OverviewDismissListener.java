/*
 * When the previous dialog is dismissed, builds and shows the "OVERVIEW" dialog describing players
 * and teams. Its own dismissal opens the card-rules dialog through `RulesDismissListener`,
 * chaining the tutorial dialogs one after another. After showing, it applies the `amarante` font
 * to the message, title and neutral button and colours that button.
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

public class OverviewDismissListener implements DialogInterface.OnDismissListener {
    public final DialogActivity activity;

    public OverviewDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AlertDialog.Builder alertOverview = new AlertDialog.Builder(this.activity);
        String overviewMessageStr = "29 card game is played by 4 players divided into 2 teams.\n\nPlayers of the same team sit opposite to each other.";
        // The neutral button only closes the dialog. Moving to the next screen is driven by the
        // dismiss listener, which also fires on back press or an outside tap because the dialog is
        // cancelable.
        alertOverview.setTitle("OVERVIEW")
                .setMessage(overviewMessageStr)
                .setCancelable(true)
                .setIcon(this.activity.dialogIcon)
                .setNeutralButton("GOT IT", new FirstDialogNoopListener(activity))
                .setOnDismissListener(new RulesDismissListener(activity));
        AlertDialog alert = alertOverview.create();
        Window window = alert.getWindow();
        // `FLAG_NOT_FOCUSABLE` is passed as both arguments to the background helper, along with
        // the gradient drawable.
        if (window != null)
            Helpers.applyDialogBackground(activity,
                    R.drawable.gradient17, window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Font and button styling come after `show()`, because the message, title and button views
        // are looked up from the shown dialog.
        alert.show();
        TextView overviewBody = alert.findViewById(android.R.id.message);
        TextView overviewTitle = alert.findViewById(R.id.alertTitle);
        Typeface tf = ResourcesCompat.getFont(activity, R.font.amarante);
        if (overviewBody != null) {
            overviewBody.setTypeface(tf);
            // The title font is applied only when the message view was found.
            if (overviewTitle != null)
                overviewTitle.setTypeface(tf);
        }

        // `button3` is the platform id of the neutral ("GOT IT") button.
        Button nextButton = alert.getWindow().findViewById(android.R.id.button3);
        Helpers.styleButton(nextButton, tf, "#FF861A");
    }
}
