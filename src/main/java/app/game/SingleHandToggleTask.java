/*
 * Chooses the activity's hand mode from the deal's single-hand setting and a given value, then
 * finishes the trick.
 */
package app.game;

import com.norrezo.twentyninelite.GameActivity;

public class SingleHandToggleTask implements Runnable {

    public final GameActivity.CardSlots owner;
    public final int value;

    public SingleHandToggleTask(GameActivity.CardSlots owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // A setting of 0 gives handMode 1; a setting equal to value, e.g. 2 and 2, gives handMode
        // 0; a mismatch, e.g. 2 and 3, also sets state to 1 and passes false as finishTrick's
        // second argument.
        if (owner.activity.dealState.getSingleHand() == 0 || value == owner.activity.dealState.getSingleHand()) {
            if (owner.activity.dealState.getSingleHand() == 0) {
                owner.activity.handMode = 1;
            } else {
                owner.activity.handMode = 0;
            }
            owner.activity.finishTrick(false, true);
        } else {
            owner.state=1;
            owner.activity.handMode=0;
            owner.activity.finishTrick(false,false);
        }
    }
}
