/*
 * When an animation ends, removes the animated view from its layout and counts the score text up
 * to 5000 more skill points over 2000 ms. It also adds the 5000 to the statistics and saves them.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrezo.twentyninelite.QuickPlayActivity;

public class ScoreAnimationListener extends AnimatorListenerAdapter {
    public final QuickPlayActivity activity;
    public final ConstraintLayout layout;
    public final TextView view;
    public final StatisticsManager statistics;
    public final TextView scoreView;

    public ScoreAnimationListener(QuickPlayActivity activity, ConstraintLayout layout, TextView view, StatisticsManager statistics, TextView scoreView) {
        this.activity = activity;
        this.layout = layout;
        this.view = view;
        this.statistics = statistics;
        this.scoreView = scoreView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.removeView(view);
        // Both ends are read before the += below, so the count runs from the old value to the new
        // one, e.g. 1200 to 6200.
        ValueAnimator va = ValueAnimator.ofInt(statistics.skillPoints, statistics.skillPoints + 5000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scoreView.setText(Integer.toString((Integer) animation.getAnimatedValue()));
            }
        });
        va.setDuration(2000);
        va.start();
        // The stored value changes at once; only the text lags while the count runs.
        statistics.skillPoints += 5000;
        statistics.saveStatistics();
    }
}
