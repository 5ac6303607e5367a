/*
 * Runs at the start and end of one card slot's deal animation. On start it shows the card back in
 * images[index]. On end it returns the moved view to zero translation. Only the listener for slot
 * 3, the fourth card, does more: it starts the flip of all four slots, then either posts the next
 * deal step or, once count is 4, hands the round on by phase.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public class CardAnimationListener extends AnimatorListenerAdapter {
    public final QuickPlayActivity.DealState dealer;
    public final ImageView[] images;
    public final int index;
    public final ImageView[] animated;
    public final int count;
    public final int phase;

    public CardAnimationListener(QuickPlayActivity.DealState dealer, ImageView[] images, int index, ImageView[] animated, int count, int phase) {
        this.dealer = dealer;
        this.images = images;
        this.index = index;
        this.animated = animated;
        this.count = count;
        this.phase = phase;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animated[index].setTranslationX(0);
        animated[index].setTranslationY(0);

        if (index == 3) {
            for (int i = 0; i < 4; i++) {
                // Each flip waits (5 - count) * 420 ms, so 1680 ms when count is 1 and 420 ms when
                // count is 4; CardImageListener swaps in the face once the view has shrunk to zero
                // width.
                images[i].animate().scaleX(0).setDuration(200).setStartDelay((5 - count) * 420).setListener(new CardImageListener(this, i));
            }

            if (count != 4) {
                Runnable task = new DelayedDealRunnable(this);
                dealer.activity.handler.postDelayed(task, 100);
            } else {
                // Phase 1 stops here with a new BidPlanner's estimate; any other phase closes the
                // deal and resolves trump when the trump suit reads 5, otherwise offers a single
                // hand.
                if (phase == 1) {
                    dealer.activity.roundState = ((QuickPlayActivity) dealer.activity).new BidPlanner();
                    dealer.activity.roundState.estimateBids();
                } else {
                    dealer.finishDeal();
                    if (dealer.activity.dealState.getTrumpSuit() == 5) {
                        dealer.resolveTrump();
                    } else {
                        dealer.activity.promptSingleHand();
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        images[index].setImageDrawable(dealer.activity.cardBack);
        images[index].setVisibility(View.VISIBLE);
    }
}
