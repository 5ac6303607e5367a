/*
 * Editor-action listener that passes each action, with the stored layout, to
 * MultiplayerActivity.hideLayoutOnDone.
 */
package app.game;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrezo.twentyninelite.MultiplayerActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final ConstraintLayout root;

    public EditorActionHandler(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MultiplayerActivity.hideLayoutOnDone(root, textView, actionId, keyEvent);
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }
}
