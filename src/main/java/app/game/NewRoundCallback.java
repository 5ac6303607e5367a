/*
 * Transaction handler that moves the shared game record from `NEWROUND` to `GAMEINFO`, using the
 * same steps as `GameInfoRequest`. A committed result replaces the archive's contents with a
 * single copy.
 */
package app.game;

import app.support.Helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.util.Arrays;

public class NewRoundCallback implements Transaction.Handler {

    public final GameController owner;

    public NewRoundCallback(GameController owner) {
        this.owner = owner;
    }


    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
        if (committed && dataSnapshot != null && dataSnapshot.getValue() != null) {
            // The archive is emptied before the push so that only the newest committed record
            // remains.
            owner.archiveRef.removeValue();
            owner.archiveRef.push().setValue(dataSnapshot.getValue());
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        // A null value can arrive on the first local attempt; returning success without writing
        // lets Firebase retry with the server's data.
        if (currentData.getValue() != null) {
            GameState state = Helpers.getValue(currentData, GameState.class);
            if (state != null) {
                if (state.gameStage.equals("NEWROUND")) {
                    // The three ints become one string such as "[2, 1, 0]" for modes 2 and 1 with
                    // current player 0.
                    state = new GameState("GAMEINFO", Arrays.toString(
                            new int[]{
                                    owner.gameModeA,
                                    owner.gameModeB,
                                    owner.currentPlayer}),
                            owner.dealer);
                } else {
                    // Aborts in every other stage, so only the first client to see `NEWROUND`
                    // makes the switch.
                    return Transaction.abort();
                }
                currentData.setValue(state);
            }
        }
        return new Transaction.Result(true, currentData.getNode(), null);
    }
}
