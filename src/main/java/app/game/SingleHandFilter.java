/*
 * Collects seats into a "SINGLEHANDDATA" entry with the data [s1, s2, s3, s4, flag], where 0 marks
 * an empty slot. A new entry starts from certain earlier stages, which are allowed by the local
 * bidState rather than by the stored data. Later seats fill free slots until the entry is full or
 * its flag is nonzero. Commits are archived and may count a call against a human seat other than
 * currentSeat.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Arrays;

public class SingleHandFilter implements Transaction.Handler {
    public final SingleHandTask task;

    public SingleHandFilter(SingleHandTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean comitted, DataSnapshot dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.getValue() != null) {
            task.controller.archiveRef.push().setValue(dataSnapshot.getValue());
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
        final GameState s;
        if (mutableData.getValue() != null) {
            s = mutableData.getValue(GameState.class);
            if (s != null) {
                if (s.gameStage.equals("SINGLEHANDDATA")) {
                    String[] splitData = task.controller.splitGameData(s.gameDataStr);
                    // Field index 4 is the flag. Once it is nonzero, no more seats can join.
                    if (Integer.parseInt(splitData[4]) != 0) {
                        return Transaction.abort();
                    }
                    int[] seats = new int[]{Integer.parseInt(splitData[0]),
                            Integer.parseInt(splitData[1]),
                            Integer.parseInt(splitData[2]),
                            Integer.parseInt(splitData[3])};
                    // A seat already listed aborts, so one seat never takes two slots.
                    if (seats[0] == task.seat || seats[1] == task.seat ||
                            seats[2] == task.seat || seats[3] == task.seat) {
                        return Transaction.abort();
                    }
                    // Put this seat into the first free slot
                    if (seats[0] == 0) {
                        seats[0] = task.seat;
                    } else if (seats[1] == 0) {
                        seats[1] = task.seat;
                    } else if (seats[2] == 0) {
                        seats[2] = task.seat;
                    } else if (seats[3] == 0) {
                        seats[3] = task.seat;
                    } else {
                        // All four slots are taken, so the transaction aborts. For example, stored
                        // "[2, 3, 0, 0, 0]" with seat 4 becomes "[2, 3, 4, 0, 0]".
                        return Transaction.abort();
                    }
                    mutableData.setValue(new GameState("SINGLEHANDDATA",
                            Arrays.toString(new int[]{seats[0], seats[1],
                                    seats[2], seats[3], task.flag}),
                            task.controller.dealer));
                } else if ((task.controller.bidState.bidTotal == 0 &&
                        s.gameStage.equals("DOUBLEDATA")) ||
                        (task.controller.bidState.tricks == 0 &&
                                s.gameStage.equals("REDOUBLEDATA")) ||
                        s.gameStage.equals("FULLSETDATA") ||
                        (task.controller.bidState.trumpSuit == 5 &&
                                s.gameStage.equals("SEVENTHDATA"))) {
                    // The new entry puts this seat in the first slot. For example, seat 1 with
                    // flag 0 writes "[1, 0, 0, 0, 0]".
                    mutableData.setValue(new GameState("SINGLEHANDDATA",
                            Arrays.toString(new int[]{task.seat, 0,
                                    0, 0, task.flag}), task.controller.dealer));
                } else {
                    return Transaction.abort();
                }
            }
        }
        return new Transaction.Result(true, mutableData.getNode(), null);
    }
}
