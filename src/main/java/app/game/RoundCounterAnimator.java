/*
 * Drives a chain of bar fills. Each time a fill ends, the finished step is added to a running
 * total. While that total is below the target, the bar restarts from zero and count rises by one,
 * shown in a text view. The animator keeps this listener, so each new full fill calls back here.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.QuickPlayActivity;

public class RoundCounterAnimator extends AnimatorListenerAdapter {
    public final QuickPlayActivity host;
    public int step;
    public int count;
    public final int initialStep;
    public final int initialCount;
    public final int total;
    public final TextView view;
    public int accumulated = 0;

    public RoundCounterAnimator(QuickPlayActivity host, int step, int count, int total, TextView view) {
        this.host = host;
        this.step = step;
        this.initialStep = step;
        this.count = count;
        this.initialCount = count;
        this.total = total;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        accumulated += step;
        if (accumulated < total) {
            view.setScaleX(0);
            count++;
            ((TextView) host.findViewById(R.id.textView123)).setText(Integer.toString(count));
            int remaining = total - accumulated;
            // Example: total 500, step 100, count 1. Then accumulated is 100, count 2 and
            // remaining 400 > 200, so a full 200 fill runs. Next, accumulated is 300, count 3 and
            // 300 ≥ remaining 200, so the bar fills to 200/300 and the chain ends.
            if ((count * 100) < remaining) {
                step = count * 100;
                view.animate().scaleX(1.0f);
            } else {
                view.animate().scaleX(remaining / ((float) count * 100)).setListener(null);
            }
        }
    }
}
