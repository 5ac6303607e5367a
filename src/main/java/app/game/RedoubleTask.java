/*
 * A Runnable carrying the controller, the redoubling seat and a flag. Running it starts a
 * RedoubleFilter transaction on the controller's gameClient.
 */
package app.game;

public class RedoubleTask implements Runnable {
    public final GameController controller;
    public final int seat;
    public final int flag;

    public RedoubleTask(GameController controller, int seat, int flag) {
        this.controller = controller;
        this.seat = seat;
        this.flag = flag;
    }

    @Override
    public void run() {
        controller.gameClient.runTransaction(new RedoubleFilter(this), false);
    }
}
