/*
 * Writes the task's prepared start state while the stored stage is "STARTGAME" or "GAMEINFO",
 * unless controller.hasDuplicates reports duplicates in the task's values. Both checks run again
 * on every retry. Each commit is pushed under archiveRef.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class StartGameFilter implements Transaction.Handler {
    public final StartGameTask task;

    public StartGameFilter(StartGameTask task) {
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
        if (mutableData.getValue() != null) {
            final GameState s = mutableData.getValue(GameState.class);
            if (s != null) {
                if (!s.gameStage.equals("STARTGAME") && !s.gameStage.equals("GAMEINFO"))
                    return Transaction.abort();
                // This tests the task's own values array, not the stored data.
                if (task.controller.hasDuplicates(task.values))
                    return Transaction.abort();
                mutableData.setValue(task.state);
            }
        }
        return new Transaction.Result(true, mutableData.getNode(), null);
    }
}
