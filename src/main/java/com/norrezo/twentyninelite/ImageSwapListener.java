/*
 * Runs when one card has shrunk to zero width. It sets that card's face image and grows the card
 * back, completing the flip.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import app.game.CardRules;

public class ImageSwapListener extends AnimatorListenerAdapter {

    @NonNull private final FlipAnimationListener flipListener;
    private final int index;

    public ImageSwapListener(@NonNull FlipAnimationListener flipListener, int index) {
        this.flipListener = flipListener;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        super.onAnimationEnd(animation);

        // Side 1 shows the first four hand cards and side 2 the next four (index + 4). Card values
        // are 1-based, hence the - 1 when indexing cardImages.
        if(flipListener.side == 1) {
            flipListener.flipViews[index].setImageDrawable(flipListener.dealState.activity.cardImages[flipListener.dealState.myHand[index] - 1]);
        } else if(flipListener.side == 2) {
            flipListener.flipViews[index].setImageDrawable(flipListener.dealState.activity.cardImages[flipListener.dealState.myHand[index + 4] - 1]);
        }
        // Clearing the listener keeps this callback from firing again when the grow-back ends.
        flipListener.flipViews[index].animate().scaleX(1f).setStartDelay(0).setListener(null);

        // The hand is sorted only after the last side-2 face is set, so the images above read the
        // unsorted order.
        if (index == 3 && flipListener.side == 2) {
            flipListener.dealState.myHand = CardRules.sortDescending(flipListener.dealState.myHand);
        }
    }
}
