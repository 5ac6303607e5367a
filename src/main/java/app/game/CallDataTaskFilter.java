/*
 * Applies the same checks as CallDataFilter: the stage must be "CALLDATA" and the controller's
 * bidding round must exist with a nonzero activePlayer. It reads the controller and the state to
 * write through its CallDataTask. On commit it archives the new value under archiveRef, and it
 * never counts calls against a seat.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class CallDataTaskFilter implements Transaction.Handler {
    public final CallDataTask task;

    public CallDataTaskFilter(CallDataTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean comitted, DataSnapshot dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.getValue() != null) {
            task.controller.archiveRef.push().setValue(dataSnapshot.getValue());
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        // An empty node commits as is, and Firebase calls again once the server value is known.
        if (mutableData.getValue() != null) {
            final GameState s = mutableData.getValue(GameState.class);
            if (s != null) {
                if (!s.gameStage.equals("CALLDATA"))
                    return Transaction.abort();
                GameController.BiddingRound round = task.controller.bidding;
                if (round == null || round.activePlayer == 0)
                    return Transaction.abort();
                // The whole stored state is overwritten with the task's prepared GameState.
                mutableData.setValue(task.state);
            }
        }
        return new Transaction.Result(true, mutableData.getNode(), null);
    }
}
