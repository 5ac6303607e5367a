/*
 * On a dialog button press, finishes the current DialogActivity and starts a fresh one with a fade
 * transition.
 */
package app.game;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrezo.twentyninelite.DialogActivity;
import com.norrezo.twentyninelite.R;

public class RestartClickListener implements DialogInterface.OnClickListener {
    public final DialogActivity activity;

    public RestartClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        Intent intent = new Intent(activity, DialogActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so the fade animations replace the default transition
        // for this switch.
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
