package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.norrezo.twentyninelite.hbgh;

public class ScaleEndListener extends AnimatorListenerAdapter {
    public final ImageView view;
    public final hbgh host;

    public ScaleEndListener(hbgh host, ImageView view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        view.animate().scaleX(1.0f).scaleY(1.0f).setListener(null);
    }
}
