/*
 * Drives one card slot through a deal animation. When the animation starts it shows the card back
 * in flipViews, and when it ends it clears the offset of the matching otherViews entry. After the
 * last slot it flips all four cards face-up, then either continues the deal or moves the game on,
 * depending on step and side.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class FlipAnimationListener extends AnimatorListenerAdapter {

    @NonNull final GameActivity.DealState dealState;
    @NonNull final ImageView[] flipViews;
    final int slot;
    @NonNull final ImageView[] otherViews;
    final int step;
    final int side;

    public FlipAnimationListener(@NonNull GameActivity.DealState dealState, @NonNull ImageView[] flipViews, int slot, @NonNull ImageView[] otherViews, int step, int side) {
        this.dealState = dealState;
        this.flipViews = flipViews;
        this.slot = slot;
        this.otherViews = otherViews;
        this.step = step;
        this.side = side;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        super.onAnimationStart(animation);

        flipViews[slot].setImageDrawable(dealState.activity.cardBack);
        flipViews[slot].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        super.onAnimationEnd(animation);

        otherViews[slot].setTranslationX(0f);
        otherViews[slot].setTranslationY(0f);

        // Only the fourth slot (index 3) triggers the flip of all four cards. The shrinks are
        // delayed by (5 - step) * 420 ms, so step 2 waits 1260 ms and step 4 waits 420 ms.
        // ImageSwapListener swaps each face once its shrink ends.
        if (slot == (4 - 1)) {
            // turn back all back views
            for (int i = 0; i < 4; i++) {
                flipViews[i].animate()
                        .scaleX(0f)
                        .setDuration(200)
                        .setStartDelay((5 - step) * 420)
                        .setListener(new ImageSwapListener(this, i));
            }
            // Before step 4, the next deal animation starts 100 ms later through RedrawTask. At
            // step 4, side 1 moves to stage 2 with a fresh RoundState and a bid estimate. Any
            // other side finishes the deal, then resolves trump when the suit reads 5 or otherwise
            // prompts for a single hand.
            if (step != 4) {
                Runnable redraw = new RedrawTask(this);
                dealState.activity.handler.postDelayed(redraw, 100);
            }
            else {
                if (side == 1) {
                    dealState.activity.stage = 2;
                    dealState.activity.roundState = dealState.activity.new RoundState();
                    dealState.activity.roundState.estimateBids();
                }
                else {
                    dealState.finishDeal();

                    if(dealState.activity.dealState.getTrumpSuit() == 5){
                        dealState.resolveTrump();
                    } else {
                        dealState.activity.promptSingleHand();
                    }
                }
            }
        }
    }
}
