/*
 * Holds one card play: the owning hand display, the force mode, seat, card, suit, turn index and
 * delay. Running it starts a PlayCardFilter transaction on the controller's gameClient.
 */
package app.game;

public class PlayCardTask implements Runnable {
    public final GameController.HandDisplay owner;
    public final boolean force;
    public final int seat;
    public final int card;
    public final int suit;
    public final int tIndex;
    public final int delay;

    public PlayCardTask(GameController.HandDisplay owner, boolean force, int seat, int card, int suit, int turnIndex, int delay) {
        this.owner = owner;
        this.force = force;
        this.seat = seat;
        this.card = card;
        this.suit = suit;
        // Stored as tIndex. In forced mode it must be at least the stored turn index and no less
        // than owner.bidSum.
        this.tIndex = turnIndex;
        // Read only when counting calls after a commit. A nonzero delay counts the play against a
        // human seat.
        this.delay = delay;
    }

    @Override
    public void run() {
        owner.controller.gameClient.runTransaction(new PlayCardFilter(this), false);
    }
}
