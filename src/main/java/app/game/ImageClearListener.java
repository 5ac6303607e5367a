/*
 * When a card slot's animation finishes, this empties that slot's image; the slot is picked by
 * index into the shared slot views array.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norrezo.twentyninelite.GameActivity;

public class ImageClearListener extends AnimatorListenerAdapter {

    public final GameActivity.CardSlots cardSlots;
    public final int index;

    public ImageClearListener(GameActivity.CardSlots cardSlots, int index) {
        this.cardSlots = cardSlots;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        cardSlots.slotViews[index].setImageDrawable(null);
        // Detaching keeps this listener from firing again on the slot's next animation.
        cardSlots.slotViews[index].animate().setListener(null);
    }
}
