/*
 * Records a seat's double in the shared state as "DOUBLEDATA" with the data [firstSeat,
 * secondSeat, flag], written by Arrays.toString. Seat 0 marks an empty slot. The first double
 * starts the entry, a second seat fills the other slot, and a nonzero flag closes the entry to
 * further doubles. After a commit, a write made for a human seat other than currentSeat counts
 * against that seat.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Arrays;

public class DoubleFilter implements Transaction.Handler {
    public final DoubleTask task;

    public DoubleFilter(DoubleTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean comitted, DataSnapshot dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.getValue() != null) {
            task.controller.archiveRef.push().setValue(dataSnapshot.getValue());
            // callCounts is indexed by seat - 1, so seats here are 1-based. Reaching exactly 3
            // calls replaceWithBot once; later increments pass 3 and do not trigger it again.
            if (task.seat != task.controller.currentSeat &&
                    !task.controller.isBot(task.seat)) {
                task.controller.callCounts[task.seat - 1]++;
                if (task.controller.callCounts[task.seat - 1] == 3) {
                    task.controller.replaceWithBot(task.seat);
                }
            }
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        if (mutableData.getValue() != null) {
            final GameState s = mutableData.getValue(GameState.class);
            if (s != null) {
                String[] splitData = task.controller.splitGameData(s.gameDataStr);
                // The stage may be "TRUMPINFO" (no double yet) or "DOUBLEDATA" (adding to an
                // existing entry). Any other stage aborts.
                if ((s.gameStage.equals("TRUMPINFO") ||
                        (s.gameStage.equals("DOUBLEDATA") )) &&
                        splitData != null) {
                    // A single field means no double list exists yet, so this seat takes the first
                    // slot. For example, seat 2 with flag 0 writes "[2, 0, 0]".
                    if (splitData.length == 1) {
                        mutableData.setValue(new GameState("DOUBLEDATA",
                                Arrays.toString(new int[]{task.seat, 0,
                                        task.flag}), task.controller.dealer));
                    } else if (splitData.length != 3) {
                        return Transaction.abort();
                    } else {
                        // A nonzero stored flag closes the entry, so any further double aborts.
                        if (Integer.parseInt(splitData[2]) != 0) {
                            return Transaction.abort();
                        }
                        int[] players = new int[]{Integer.parseInt(splitData[0]),
                                Integer.parseInt(splitData[1])};
                        // A seat may appear only once. For example, stored "[2, 0, 0]" and seat 4
                        // give "[2, 4, 0]", while seat 2 again aborts.
                        if (players[0] == task.seat || players[1] == task.seat) {
                            return Transaction.abort();
                        }
                        if (players[0] == 0) {
                            players[0] = task.seat;
                        } else if (players[1] == 0) {
                            players[1] = task.seat;
                        } else {
                            // Both slots are already taken, so there is no room for a third seat.
                            return Transaction.abort();
                        }
                        mutableData.setValue(new GameState("DOUBLEDATA",
                                Arrays.toString(new int[]{players[0], players[1],
                                        task.flag}), task.controller.dealer));
                    }
                } else return Transaction.abort();
            }
        }
        return new Transaction.Result(true, mutableData.getNode(), null);
    }
}
