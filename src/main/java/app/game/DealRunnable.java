/*
 * Runnable that claims a seat's entry in the shared game record for a given round, by handing
 * itself to a `StageCallback` inside a database transaction.
 */
package app.game;

public class DealRunnable implements Runnable {
    public final GameController controller;
    public final int seat;
    public final int round;

    public DealRunnable(GameController controller, int seat, int round) {
        this.controller = controller;
        this.seat = seat;
        this.round = round;
    }

    @Override
    public void run() {
        // `false` means local listeners are not fired for intermediate transaction states.
        controller.gameClient.runTransaction(new StageCallback(this), false);
    }
}
