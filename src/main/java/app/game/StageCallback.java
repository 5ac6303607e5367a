/*
 * Transaction handler that records a seat in the `FULLSETDATA` stage of the shared game record.
 * Starting from `REDOUBLEDATA`, it opens the stage with this seat first. In `FULLSETDATA`, it adds
 * the seat to one of two slots, and any other stage aborts. The payload is a three-int string of
 * two seat slots and a round value, in which 0 marks a free slot. Each committed state is appended
 * to the controller's archive.
 */
package app.game;

import app.support.Helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Arrays;

public class StageCallback implements Transaction.Handler {
    public StageCallback(DealRunnable deal) {
        this.deal = deal;
    }

    public final DealRunnable deal;

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        // A null value, which can occur on Firebase's first local attempt, commits unchanged so
        // the transaction can retry with server data.
        if (currentData.getValue() != null) {
            GameState state = Helpers.getValue(currentData, GameState.class);
            if (state != null) {
                // Index 0 and index 1 hold the two seat slots and index 2 holds the round.
                // `parseInt` throws on any part that is not a plain integer.
                String[] gameDataA = deal.controller.splitGameData(state.gameDataStr);
                if (state.gameStage.equals("REDOUBLEDATA")) {
                    // Opens the stage with this seat in slot one, an empty slot two, and this
                    // deal's round. For example, seat 2 in round 0 gives "[2, 0, 0]".
                    state = new GameState("FULLSETDATA",
                            Arrays.toString(new int[]{deal.seat, 0, deal.round}), deal.controller.dealer);
                } else if (state.gameStage.equals("FULLSETDATA")) {
                    // Only a stored round of 0 allows more seats to be added; any other value
                    // aborts.
                    if (Integer.parseInt(gameDataA[2]) != 0) {
                        return Transaction.abort();
                    }
                    int[] fullSet = new int[]{Integer.parseInt(gameDataA[0]), Integer.parseInt(gameDataA[1])};
                    // A seat already in either slot aborts, so a repeated call for the same seat
                    // writes nothing.
                    if (fullSet[0] != deal.seat && fullSet[1] != deal.seat) {
                        // Put this seat into the first free slot
                        if (fullSet[0] == 0) {
                            // Example: stored "[2, 0, 0]" with seat 3 in round 0 becomes "[2, 3,
                            // 0]". A third seat then finds both slots full and aborts.
                            fullSet[0] = deal.seat;
                        } else if (fullSet[1] == 0) {
                            fullSet[1] = deal.seat;
                        } else {
                            return Transaction.abort();
                        }
                        // The new round value is this deal's round, so a non-zero round blocks any
                        // later additions.
                        state = new GameState("FULLSETDATA",
                                Arrays.toString(new int[]{fullSet[0], fullSet[1], deal.round}), deal.controller.dealer);
                    } else {
                        return Transaction.abort();
                    }
                } else {
                    return Transaction.abort();
                }
                currentData.setValue(state);
            }
        }
        return new Transaction.Result(true, currentData.getNode(), null);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {
        // Unlike the `NEWROUND` handlers, the archive is not cleared first, so each committed
        // state is pushed under a new key.
        if (committed && currentData != null && currentData.getValue() != null)
            deal.controller.archiveRef.push().setValue(currentData.getValue());
    }
}
