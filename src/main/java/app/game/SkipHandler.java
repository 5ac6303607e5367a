/*
 * Runs a Firebase transaction that records a SKIP for the local seat. A stored PLAYCARD or
 * SEETRUMP stage is overwritten with SKIP, holding the current seat and the dealer. Any other
 * stage aborts, and a committed result is pushed to the archive.
 */
package app.game;

import app.support.Helpers;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class SkipHandler implements Transaction.Handler {
    public final GameController.HandDisplay display;

    public SkipHandler(GameController.HandDisplay display) {
        this.display = display;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean success, DataSnapshot dataSnapshot) {
        if (success && dataSnapshot != null && dataSnapshot.getValue() != null) {
            display.controller.archiveRef.push().setValue(dataSnapshot.getValue());
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        if (currentData.getValue() != null) {
            GameState gs = Helpers.getValue(currentData, GameState.class);
            if (gs != null) {
                if (gs.gameStage.equals("PLAYCARD") || gs.gameStage.equals("SEETRUMP")) {
                    currentData.setValue(new GameState("SKIP", Integer.toString(display.controller.currentSeat), display.controller.dealer));
                } else {
                    return Transaction.abort();
                }
            }
        }
        // A null node, or one that cannot be read as a GameState, is committed unchanged as a
        // success.
        return new Transaction.Result(true, currentData.getNode(), null);
    }
}
