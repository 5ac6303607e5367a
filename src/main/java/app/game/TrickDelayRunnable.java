package app.game;

import com.norrezo.twentyninelite.DialogActivity;

// starts the tutorial's next trick from the winner of the last one
public class TrickDelayRunnable implements Runnable {
    public final DialogActivity.TrickController controller;
    public final int winner;

    public TrickDelayRunnable(DialogActivity.TrickController controller, int winner) {
        this.controller = controller;
        this.winner = winner;
    }

    @Override
    public void run() {
        controller.askedSeat = 0;
        controller.marriage = 0;
        controller.nextTurn(winner == 1 ? 4 : winner - 1);
    }
}
