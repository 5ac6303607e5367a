/*
 * A Runnable holding the controller, an int array for the duplicate check, and the state to write.
 * Running it starts a StartGameFilter transaction on the controller's gameClient.
 */
package app.game;

public class StartGameTask implements Runnable {
    public final GameController controller;
    public final int[] values;
    public final GameState state;

    public StartGameTask(GameController controller, int[] values, GameState state) {
        this.controller = controller;
        // The array reference is kept as given, so the filter checks whatever the array contains
        // when the transaction runs.
        this.values = values;
        this.state = state;
    }

    @Override
    public void run() {
        controller.gameClient.runTransaction(new StartGameFilter(this), false);
    }
}
