/*
 * After a scale animation ends, animates the image back to its normal size.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.norrezo.twentyninelite.GameActivity;

public class ScaleEndListener extends AnimatorListenerAdapter {
    public final ImageView view;
    public final GameActivity host;

    public ScaleEndListener(GameActivity host, ImageView view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The listener is cleared because view.animate() reuses it, and leaving it set would rerun
        // this method when the return animation ends.
        view.animate().scaleX(1.0f).scaleY(1.0f).setListener(null);
    }
}
