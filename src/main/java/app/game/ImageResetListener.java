package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norrezo.twentyninelite.hbgh;

public class ImageResetListener extends AnimatorListenerAdapter {

    public final com.norrezo.twentyninelite.CardSlots board;
    public final int index;

    public ImageResetListener(com.norrezo.twentyninelite.CardSlots board, int index) {
        this.board = board;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        board.slotViews[index].setImageDrawable(null);
        board.slotViews[index].animate().setListener(null);
    }
}
