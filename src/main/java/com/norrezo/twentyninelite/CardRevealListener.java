/*
 * Finishes the flip of one dealt card: when its shrink ends, it shows that card's face from the
 * dealt hand and then scales it back open. After the index-3 card in phase 2, the hand is sorted
 * in descending order.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.game.CardRules;

public class CardRevealListener extends AnimatorListenerAdapter {
    public final DealAnimationListener listener;
    public final int index;

    public CardRevealListener(DealAnimationListener _listener, int _index) {
        this.listener = _listener;
        this.index = _index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (listener.phase == 1) {
            // Card numbers start at 1 while cardImages is 0-based, so card 9 shows cardImages[8].
            // Phase 1 reveals hand slots 0 to 3.
            listener.views[index].setImageDrawable(listener.animator.dialog.cardImages[listener.animator.myHand[index] - 1]);

        } else if (listener.phase == 2) {
            // Phase 2 reveals the second four hand slots, 4 to 7.
            listener.views[index].setImageDrawable(listener.animator.dialog.cardImages[listener.animator.myHand[index+4] - 1]);
        }


        // The listener is cleared so that the scale-back does not call this listener again and
        // restart the flip.
        listener.views[index].animate()
                .scaleX(1f)
                .setStartDelay(0)
                .setListener(null);

        if (index == 3) {
            if (listener.phase == 2) {
                listener.animator.myHand = CardRules.sortDescending(listener.animator.myHand);
            }
        }
    }

}
