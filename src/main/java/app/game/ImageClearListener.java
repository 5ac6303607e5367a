package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norrezo.twentyninelite.GameActivity;

public class ImageClearListener extends AnimatorListenerAdapter {

    public final GameActivity.CardSlots board;
    public final int index;

    public ImageClearListener(GameActivity.CardSlots board, int index) {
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
