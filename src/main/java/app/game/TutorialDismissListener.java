/*
 * When a tutorial dialog is dismissed, waits two seconds on the activity's handler and then shows
 * a closing dialog that offers Menu and Repeat. The dialog is configured through the builder's
 * AlertParams, given a custom background and made non-focusable. After it is shown, its text and
 * buttons are restyled with the amarante font and an orange button colour.
 */
package app.game;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.norrezo.twentyninelite.DialogActivity;
import com.norrezo.twentyninelite.R;

public class TutorialDismissListener implements DialogInterface.OnDismissListener {


    public final DialogActivity tutorial;

    public TutorialDismissListener(DialogActivity tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Runnable onshow = new Runnable() {
            @Override
            public void run() {
                final DialogActivity activity = tutorial;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                // Title, message and both buttons are set straight on the builder's AlertParams,
                // with Menu bound to FinishOnClickListener and Repeat bound to
                // RestartClickListener.
                AlertController.AlertParams P = builder.P;
                P.mTitle = ("WELL DONE!");
                P.mMessage = ("That is the end of this tutorial.");

                DialogInterface.OnClickListener menuListener = new FinishOnClickListener(activity);
                P.mPositiveButtonText = "Menu";
                P.mPositiveButtonListener = menuListener;

                DialogInterface.OnClickListener repeatListener = new RestartClickListener(activity);
                P.mNegativeButtonText = "Repeat";
                P.mNegativeButtonListener = repeatListener;

                final AlertDialog dialog2 = builder.create();
                Window window = dialog2.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(activity.getDrawable(R.drawable.gradient17));
                    // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                // The message, title and button views are looked up only after show(), since the
                // dialog's content views exist once it has been shown.
                dialog2.show();
                TextView v = dialog2.findViewById(android.R.id.message);
                TextView v2 = dialog2.findViewById(R.id.alertTitle);
                Typeface font = ResourcesCompat.getFont(activity, R.font.amarante);
                // The title font is applied only when the message view is found.
                if (v != null) {
                    v.setTypeface(font);
                    if (v2 != null) {
                        v2.setTypeface(font);
                    }
                }
                // button1 and button2 are the platform ids of the positive (Menu) and negative
                // (Repeat) buttons; both get the same font and colour.
                Button b1 = dialog2.getWindow().findViewById(android.R.id.button1);
                Button b2 = dialog2.getWindow().findViewById(android.R.id.button2);
                b1.setTypeface(font);
                b2.setTypeface(font);
                b1.setTextColor(Color.parseColor("#FF861A"));
                b2.setTextColor(Color.parseColor("#FF861A"));
            }
        };
        // The 2000 ms delay makes the closing dialog appear two seconds after the dismissal, run
        // by the activity's handler.
        tutorial.handler.postDelayed(onshow, 2000);
    }
}
