/*
 * When a fade animation ends, raises views[index] with elevation, hides the first six views and
 * stops their animations, shows the chosen view, and swaps the settrump label for the trumptitle
 * label before starting the watch-ad icon animation. The views array must hold at least six
 * entries.
 */
package app.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrezo.twentyninelite.GameActivity;
import com.norrezo.twentyninelite.R;

public class FadeEndListener implements Animation.AnimationListener {
    public final int index;
    public final ImageView view;
    public final ImageView[] views;
    public final GameActivity.RoundState owner;

    public FadeEndListener(GameActivity.RoundState owner, ImageView[] views, int index, ImageView view) {
        this.owner = owner;
        this.views = views;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        views[index].setElevation(1.0f);

        // Clearing each view's animation stops any that still run on the hidden views.
        for (int i = 0; i < 6; i++) {
            views[i].setVisibility(View.INVISIBLE);
            views[i].clearAnimation();
        }

        view.setVisibility(View.VISIBLE);
        final TextView trumpTitle = owner.activity.findViewById(R.id.trumptitle);
        final TextView setTrumpLabel = owner.activity.findViewById(R.id.settrump);
        setTrumpLabel.setVisibility(View.INVISIBLE);
        trumpTitle.setVisibility(View.VISIBLE);

        owner.activity.animateWatchAdIcon();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
