/*
 * Turns a shrunken card slot face up when the scale-to-zero flip started by CardAnimationListener
 * ends, then grows it back to full width. Phase 1 reads the first four cards of myHand and phase 2
 * reads cards 4 to 7.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.game.CardRules;

public class CardImageListener extends AnimatorListenerAdapter {
    public final CardAnimationListener listener;
    public final int index;

    public CardImageListener(CardAnimationListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (listener.phase == 1) {
            // Card values are 1-based, so value v uses cardImages[v - 1].
            listener.images[index].setImageDrawable(listener.dealer.activity.cardImages[listener.dealer.myHand[index] - 1]);
        } else {
            if (listener.phase == 2) {
                listener.images[index].setImageDrawable(listener.dealer.activity.cardImages[listener.dealer.myHand[index + 4] - 1]);
            }
        }
        // Start delay and listener persist on a view's animator, so both are reset; otherwise the
        // grow-back would wait again and re-enter this method.
        listener.images[index].animate().scaleX(1).setStartDelay(0).setListener(null);


        if (index == 3) {
            if (listener.phase == 2) {
                listener.dealer.myHand = CardRules.sortDescending(listener.dealer.myHand);
            }
        }
    }
}
