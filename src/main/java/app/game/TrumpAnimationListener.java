/*
 * Finishes the trump-card animation on the game table. When the animation ends it hides the six
 * hand cards and shows trumpView in their place, then swaps the trump selector text for the trump
 * title.
 */
package app.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrezo.twentyninelite.R;

public class TrumpAnimationListener implements Animation.AnimationListener {
    public final ImageView[] cards;
    public final int index;
    public final ImageView trumpView;
    public final GameController table;

    public TrumpAnimationListener(GameController table, ImageView[] cards, int index, ImageView trumpView) {
        this.table = table;
        this.cards = cards;
        this.index = index;
        this.trumpView = trumpView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        cards[index].setElevation(1);
        // Assumes cards holds at least six views; each is hidden and its animation cleared.
        for (int i=0; i<6;i++){
            cards[i].setVisibility(View.INVISIBLE);
            cards[i].clearAnimation();
        }
        trumpView.setVisibility(View.VISIBLE);
        TextView trumpTitle = table.activity.findViewById(R.id.trumptitle);
        // The settrump view is hidden and trumptitle shown, so the table stops offering a trump
        // choice and displays the chosen one.
        TextView trumpSelector = table.activity.findViewById(R.id.settrump);
        trumpSelector.setVisibility(View.INVISIBLE);
        trumpTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
