package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norrezo.twentyninelite.GameActivity;

public class ImageResetListener extends AnimatorListenerAdapter {

    public final GameActivity.CardSlots board;
    public final int index;

    public ImageResetListener(GameActivity.CardSlots board, int index) {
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
