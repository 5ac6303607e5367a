/*
 * Flips the difficulty setting between 0 and 1 at the end of a press animation on a settings
 * label, restoring the label's scale and showing the new level's name.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.norrezo.twentyninelite.SettingsItemHolder;

public class DifficultyToggleListener extends AnimatorListenerAdapter {
    public final SettingsItemHolder owner;
    public final View view;

    public DifficultyToggleListener(SettingsItemHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clearing the listener keeps this handler from firing again when the scale-back animation
        // ends, since the view's property animator keeps its listener between uses.
        this.view.animate().scaleX(1f).scaleY(1f).setDuration(100).setListener(null);
        SettingsStore settings = this.owner.activity.settings;
        // Only a stored 1 switches to 0. Any other value, including 0, becomes 1.
        if (settings.difficulty == 1) {
            settings.difficulty = 0;
            ((TextView) this.view).setText("Beginner");
        } else {
            settings.difficulty = 1;
            ((TextView) this.view).setText("Regular");
        }
    }
}
