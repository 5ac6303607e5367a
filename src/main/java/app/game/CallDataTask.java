/*
 * A Runnable that, when run, starts a transaction on the controller's gameClient, using a
 * CallDataTaskFilter that reads this task's controller and state.
 */
package app.game;

public class CallDataTask implements Runnable {
    public final GameController controller;
    public final GameState state;

    public CallDataTask(GameController controller, GameState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void run() {
        controller.gameClient.runTransaction(new CallDataTaskFilter(this), false);
    }
}
