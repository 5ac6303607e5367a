/*
 * Shows the current trump suit's icon in the image view, cancels the round when the opponent
 * points are zero, then checks for a marriage in every case.
 */
package app.game;

import android.widget.ImageView;

public class ImageSwapRunnable implements Runnable {
    public final GameController.HandDisplay display;
    public final ImageView view;

    public ImageSwapRunnable(GameController.HandDisplay display, ImageView view) {
        this.display = display;
        this.view = view;
    }

    @Override
    public void run() {
        // trumpSuit is read as a 1-based index, so suit 1 picks trumpIcons[0].
        view.setImageDrawable(display.controller.trumpIcons[display.controller.bidState.trumpSuit - 1]);
        if (display.controller.bidState.opponentPoints == 0) {
            display.cancelRound();
        }
        display.checkForMarriage();
    }
}
