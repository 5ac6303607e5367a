/*
 * Atomically moves a room's game-state node into the STARTGAME stage and then archives the
 * committed state. doTransaction decides from the current stage whether a start is allowed.
 * onComplete then clears the room's gamearchive node and pushes the new state into it only after
 * the clear succeeds. The dealer from the activity's current game, or 0 without one, is carried
 * into the new state.
 */
package app.game;

import app.support.Helpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.norrezo.twentyninelite.MultiplayerActivity;

public class GameStartTransaction implements Transaction.Handler {
    public final MultiplayerActivity game;

    public GameStartTransaction(MultiplayerActivity game) {
        this.game = game;
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
        // Aborted or failed runs leave the archive untouched.
        if (committed)
        {
            Task<Void> removeTask = MultiplayerActivity.roomRef.child("gamearchive").removeValue();
            OnSuccessListener onArchiveCleared = new OnSuccessListener(){
                @Override
                public void onSuccess(Object result) {
                    MultiplayerActivity.roomRef.child("gamearchive").push().setValue(dataSnapshot.getValue());
                }
            };
            ((TaskImpl<Void>) removeTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, onArchiveCleared);
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        if (mutableData.getValue() == null) {
            int dealer = 0;

            if (game.game!=null)
                dealer = game.game.dealer;
            mutableData.setValue(new GameState("STARTGAME", null, dealer));
            return new Transaction.Result(true, mutableData.getNode(), null);
        } else {
            // Starting from NEWGAME needs exactly four pieces of the split data string that are
            // not "0"; for example pieces 2, 0, 1, 3 give cnt 3 and the transaction aborts.
            int cnt = 0;
            GameState gs = Helpers.getValue(mutableData, GameState.class);
            if (gs!=null && gs.gameStage.equals("NEWGAME")) {
                String[] currgamestate = MultiplayerActivity.splitBracketList(game, gs.gameDataStr);
                for (String gameStr : currgamestate) {
                    if (!gameStr.equals("0")) cnt++;
                }
                if (cnt == 4 && game.game != null) {
                    mutableData.setValue(new GameState("STARTGAME", null, game.game.dealer));
                    return new Transaction.Result(true, mutableData.getNode(), null);
                }
            }
            else if (gs!=null && gs.gameStage.equals("INLOBBY")){
                // A room still in the lobby always starts, falling back to dealer 0 when there is
                // no current game.
                mutableData.setValue(new GameState("STARTGAME", null, game.game != null ? game.game.dealer : 0));
                return new Transaction.Result(true, mutableData.getNode(), null);
            }
            // Any other stage, or a NEWGAME without four entries or without a current game, leaves
            // the node unchanged.
            return Transaction.abort();
        }
    }
}
