/*
 * On each animation frame, writes the animator's current value as text into the view; the animator
 * must produce Integer values, or the cast fails.
 */
package app.game;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class IntTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;

    public IntTextUpdateListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setText(Integer.toString(((Integer) animation.getAnimatedValue()).intValue()));
    }
}
