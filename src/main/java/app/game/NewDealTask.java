/*
 * A Runnable pairing a bidding round with a seat and the state to write. Running it starts a
 * NewDealFilter transaction through the round's controller.
 */
package app.game;

public class NewDealTask implements Runnable {
    public final GameController.BiddingRound round;
    public final int seat;
    public final GameState state;

    public NewDealTask(GameController.BiddingRound round, int seat, GameState state) {
        this.round = round;
        this.seat = seat;
        this.state = state;
    }

    @Override
    public void run() {
        round.controller.gameClient.runTransaction(new NewDealFilter(this), false);
    }
}
