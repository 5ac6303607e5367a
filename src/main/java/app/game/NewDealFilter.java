/*
 * Writes a new-deal GameState when the stored stage is "NEWDEAL", or when it is "CALLDATA" and its
 * second data field is a seat other than this task's. Each commit is archived under archiveRef and
 * may count a call against the seat.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class NewDealFilter implements Transaction.Handler {
    public final NewDealTask task;

    public NewDealFilter(NewDealTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean comitted, DataSnapshot dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.getValue() != null) {
            task.round.controller.archiveRef.push().setValue(dataSnapshot.getValue());
            // A move written for another human seat counts against it; the third hands the seat to a bot
            if (task.seat != task.round.controller.currentSeat &&
                    !task.round.controller.isBot(task.seat)) {
                task.round.controller.callCounts[task.seat - 1]++;
                if (task.round.controller.callCounts[task.seat - 1] == 3) {
                    task.round.controller.replaceWithBot(task.seat);
                }
            }
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        if (mutableData.getValue() != null) {
            final GameState s = mutableData.getValue(GameState.class);
            if (s != null) {
                // The "CALLDATA" branch parses field index 1 of the split data, so that stage's
                // data must have at least two fields. If the field equals this seat, the
                // transaction aborts.
                if (((s.gameStage.equals("NEWDEAL")) ||
                        ((s.gameStage.equals("CALLDATA")) &&
                                (Integer.parseInt(task.round.controller.splitGameData(s.gameDataStr)[1])
                                        != task.seat)))) {
                    // The whole state is replaced by the task's prepared GameState.
                    mutableData.setValue(task.state);
                } else return Transaction.abort();
            }
        }
        // An empty node commits untouched, and Firebase retries with the server value if it
        // differs.
        return new Transaction.Result(true, mutableData.getNode(), null);
    }
}
