package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norrezo.twentyninelite.hbgh;

public class ImageClearListener extends AnimatorListenerAdapter {

    public final com.norrezo.twentyninelite.CardSlots board;
    public final int index;

    public ImageClearListener(com.norrezo.twentyninelite.CardSlots board, int index) {
        this.board = board;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        board.slotViews[index].setImageDrawable(null);
        board.slotViews[index].animate().setListener(null);
    }
}
