/*
 * A Runnable carrying the controller, the seat asking to join and a flag. Running it starts a
 * SingleHandFilter transaction on the controller's gameClient.
 */
package app.game;

public class SingleHandTask implements Runnable {
    public final GameController controller;
    public final int seat;
    public final int flag;

    public SingleHandTask(GameController controller, int seat, int flag){
        this.controller = controller;
        this.seat = seat;
        this.flag = flag;
    }

    @Override
    public void run() {
        controller.gameClient.runTransaction(new SingleHandFilter(this), false);
    }
}
