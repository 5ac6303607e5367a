/*
 * Makes a text view visible when its animation starts and, when that animation ends, fades the
 * same view to fully transparent over 1000 ms.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.norrezo.twentyninelite.SplashActivity;

public class FadeOutTextListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;
    public final TextView view;

    public FadeOutTextListener(SplashActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The fade changes alpha only, so the view stays VISIBLE and keeps its space in the
        // layout.
        view.animate().alpha(0f).setDuration(1000);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
