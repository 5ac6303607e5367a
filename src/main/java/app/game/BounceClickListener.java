/*
 * Gives a clicked view a bounce: it grows to 1.2 times its size over 500 ms with a bounce
 * interpolator. When that ends, it shrinks back to normal size and the statistics manager shows
 * its statistics.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class BounceClickListener implements View.OnClickListener {
    public final StatisticsManager statistics;

    public BounceClickListener(GameController controller, StatisticsManager statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onClick(final View view) {

        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500)
                .setInterpolator(new BounceInterpolator()).setListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the listener keeps the shrink-back from firing this end callback again,
                // which would show the statistics twice.
                view.animate().scaleX(1f).scaleY(1f).setListener(null);
                statistics.showStatistics();
            }
        });
    }
}
