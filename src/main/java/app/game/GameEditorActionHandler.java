/*
 * Editor-action listener that sends each action, with the stored layout, to
 * SignInActivity.onNameEditorAction, then returns false so the TextView's default action handling
 * still runs.
 */
package app.game;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrezo.twentyninelite.SignInActivity;

public final class GameEditorActionHandler implements TextView.OnEditorActionListener {
    public final ConstraintLayout constraintLayout;

    public GameEditorActionHandler(ConstraintLayout constraintLayout) {
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SignInActivity.onNameEditorAction(constraintLayout, textView, actionId, keyEvent);
        return false;
    }
}
