/*
 * Checks a minimum-version value from Firebase Realtime Database for SignInActivity and closes
 * that activity with a result. When onDataChange receives a number above 42, it shows a blocking
 * dialog whose two buttons each finish the activity with RESULT_CANCELED; otherwise the activity
 * finishes with RESULT_OK. Both paths hand back the activity's resultIntent and use the same fade
 * transition.
 */
package app.game;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.SignInActivity;

public class UpdateRequiredListener implements ValueEventListener {

    public final SignInActivity activity;

    public UpdateRequiredListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot command) {
        // A missing value does nothing and leaves the activity open with no result set;
        // onCancelled likewise ignores read errors.
        if (command.getValue() != null) {
            // The cast assumes an integral number; a stored decimal or string would throw
            // ClassCastException here. Example: 43 shows the dialog, while 42 or lower finishes
            // with RESULT_OK.
            long minVersion = (Long) command.getValue();
            if (minVersion > 42L) {
                // Show alert dialog prompting the user to update the game
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertController.AlertParams params = builder.P;
                params.mTitle = "UPDATE REQUIRED";
                // Not cancelable, so the dialog cannot be cancelled away; leaving it requires one
                // of the two buttons.
                params.mCancelable = false;
                params.mMessage = "Update the game in order to play.";
                params.mPositiveButtonText = "Update";
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SignInActivity.openPlayStorePage(activity);
                        // Sends the intent as it is, so the caller sees RESULT_CANCELED without
                        // the RESULT extra that Go Back adds.
                        activity.setResult(Activity.RESULT_CANCELED, activity.resultIntent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                };
                params.mNegativeButtonText = "Go Back";
                params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This extra is what lets the caller tell declining the update apart from
                        // choosing Update.
                        activity.resultIntent.putExtra("RESULT", "UPDATE CANCELLED!");
                        activity.setResult(Activity.RESULT_CANCELED, activity.resultIntent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                };
                builder.show();
            } else {
                // Version OK — finish with a success result
                activity.setResult(Activity.RESULT_OK, activity.resultIntent);
                activity.finish();
                activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError exception) {
    }
}
