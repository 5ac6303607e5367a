/*
 * Animation listener that writes each frame's animated value into the label with String.valueOf,
 * so an integer animator shows a counting number.
 */
package app.game;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView label;

    public TextAnimationUpdater(TextView textView) {
        this.label = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        label.setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }
}
