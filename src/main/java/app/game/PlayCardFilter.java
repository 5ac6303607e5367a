/*
 * Handles a seat's card play in two modes chosen by task.force. Without force, a "PLAYCARD" state
 * is turned into "SEETRUMP" [seat, card]. With force, a "PLAYCARD" [seat, card, suit, tIndex] is
 * written if the stored state allows it. Each commit is archived, and plays made for a human seat
 * may be counted toward replacing it with a bot.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Arrays;

public class PlayCardFilter implements Transaction.Handler {
    public final PlayCardTask task;

    public PlayCardFilter(PlayCardTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean comitted, DataSnapshot dataSnapshot) {
        if (comitted && dataSnapshot != null && dataSnapshot.getValue() != null) {
            task.owner.controller.archiveRef.push().setValue(dataSnapshot.getValue());
            // Unlike the other filters, a play with a nonzero delay also counts, even for the
            // current seat.
            if (task.seat != task.owner.controller.currentSeat || task.delay != 0) {
                if (!task.owner.controller.isBot(task.seat)) {
                    task.owner.controller.callCounts[task.seat - 1]++;
                    if (task.owner.controller.callCounts[task.seat - 1] == 3) {
                        task.owner.controller.replaceWithBot(task.seat);
                    }
                }
            }
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        if (mutableData.getValue() != null) {
            final GameState s = mutableData.getValue(GameState.class);
            if (s != null) {
                String[] splitData = task.owner.controller.splitGameData(s.gameDataStr);
                // Non-forced mode only answers a "PLAYCARD" state, and only when another seat made
                // the last play. Field 0 holds the seat that played last.
                if (!task.force) {
                    if (!s.gameStage.equals("PLAYCARD"))
                        return Transaction.abort();
                    if (Integer.parseInt(splitData[0]) == task.seat) {
                        return Transaction.abort();
                    }
                    // The "SEETRUMP" data [seat, card] names the seat that may then write the next
                    // "PLAYCARD" through the forced branch.
                    mutableData.setValue(new GameState("SEETRUMP",
                            Arrays.toString(new int[]{task.seat, task.card}),
                            task.owner.controller.dealer));
                } else {
                    // Accept a new play only if it follows the previous one in order
                    if ((s.gameStage.equals("PLAYCARD") &&
                            (task.suit != Integer.parseInt(splitData[2])) &&
                            ((task.owner.nextSeat(Integer.parseInt(splitData[0])) == task.seat) ||
                            ((task.suit == 1) && (task.owner.leadSuit == 1))) &&
                            ((Integer.parseInt(splitData[0]) != task.seat) ||
                            (task.suit != Integer.parseInt(splitData[2]))) &&
                            (task.tIndex >= Integer.parseInt(splitData[3])) &&
                            (task.owner.bidSum <= task.tIndex))
                            ||
                            ((s.gameStage.equals("SEETRUMP") &&
                            (Integer.parseInt(splitData[0]) == task.seat)) ||
                            (s.gameStage.equals("SINGLEHANDDATA")))
                    ) {
                        // For example, stored "[2, 14, 3, 5]" with seat 3, suit 1, tIndex 6 and
                        // bidSum 4 passes if nextSeat(2) returns 3: the suit differs from 3, 6 >=
                        // 5 and 4 <= 6. The result is "[3, card, 1, 6]".
                        mutableData.setValue(new GameState("PLAYCARD",
                                Arrays.toString(new int[]{task.seat,
                                        task.card, task.suit, task.tIndex}),
                                task.owner.controller.dealer));
                    } else return Transaction.abort();
                }
            }
        }
        return new Transaction.Result(true, mutableData.getNode(), null);
    }
}
