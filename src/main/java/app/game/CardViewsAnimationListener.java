/*
 * Once an animation ends, turns six image views into trump choices. Clicking one raises it, stores
 * the choice in the controller's bid state, sends the trump info and disables clicks on every
 * view, so only one choice is made.
 */
package app.game;

import android.view.animation.Animation;
import android.widget.ImageView;

public class CardViewsAnimationListener implements Animation.AnimationListener {
    public final GameController controller;
    public final ImageView[] views;

    public CardViewsAnimationListener(GameController controller, ImageView[] views) {
        this.controller = controller;
        this.views = views;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // add listeners for the trump cards
        for (int i = 0; i < 6; i++) {
            final int j = i;
            views[i].setOnClickListener((view) -> {
                views[j].setElevation(2);
                // View index j maps to suit j + 1, except the sixth view (j = 5), whose 6 is
                // stored as 0.
                controller.bidState.trumpSuit = j + 1;
                if (controller.bidState.trumpSuit == 6){
                    controller.bidState.trumpSuit = 0;
                }
                GameController.sendTrumpInfo(controller);
                for (ImageView imageView : views) {
                    imageView.setClickable(false);
                }
            });
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //nothing
    }
}
