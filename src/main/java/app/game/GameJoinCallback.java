/*
 * Claims a private game room and, once the claim commits, wires the activity into it. The
 * transaction writes a fresh roster headed by the current user only when the room is empty or
 * every slot in the existing roster lacks an id. Otherwise it aborts. On commit, the room
 * reference is stored, listeners are attached, the player's status becomes "PLAYING", the game
 * view replaces the setup view, the game record is reset to `INLOBBY`, and the games-played count
 * is increased. If the claim does not commit, the activity is told to create a game instead.
 */
package app.game;

import android.view.View;

import app.support.Helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

public class GameJoinCallback implements Transaction.Handler {

    public final MultiplayerActivity activity;
    public final String gameId;

    public GameJoinCallback(MultiplayerActivity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }
    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
        if (committed) {
            activity.hideProgress();
            // The room reference is stored before any other step because every listener and write
            // below is made relative to it.
            MultiplayerActivity.roomRef = FirebaseDatabase.getInstance().getReference("/private_games_new/" + gameId);
            MultiplayerActivity.roomRef.child("players").child("user1").addValueEventListener(activity.kickListener);
            // The user record is replaced with one carrying this room's key and "PLAYING" before
            // `updatePresence` is called.
            MultiplayerActivity.currentUser = new PlayerInfo(MultiplayerActivity.currentUser,
                    MultiplayerActivity.roomRef.getKey(), "PLAYING");
            activity.updatePresence();
            activity.findViewById(R.id.game).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.setup).setVisibility(View.GONE);
            activity.showLobby();
            activity.setupChatInput();
            MultiplayerActivity.roomRef.child("players").addValueEventListener(activity.playersListener);
            // The kick and chat listeners are also recorded in `joinListeners`, keyed by the
            // reference they are attached to.
            activity.joinListeners.put(MultiplayerActivity.roomRef.child("players").child("user1"), activity.kickListener);
            // Resets the room's game record to the lobby stage with no data and 0 in its last
            // field.
            MultiplayerActivity.roomRef.child("gamedata").setValue(new GameState("INLOBBY", null, 0));
            MultiplayerActivity.roomRef.child("chat").addValueEventListener(activity.chatListener);
            activity.joinListeners.put(MultiplayerActivity.roomRef.child("chat"), activity.chatListener);
            // Statistics are loaded before the increment, so the count is added to the stored
            // value rather than to a fresh object's default.
            StatisticsManager mStatisticsManager = new StatisticsManager(activity);
            mStatisticsManager.loadStatistics();
            mStatisticsManager.gamesPlayed++;
            mStatisticsManager.saveStatistics();

        } else {
            // Reached on abort or error. Creation is requested with `false`.
            activity.createGame(false);
        }
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        // Firebase may first call this with no cached value; writing a new roster here lets the
        // claim succeed when the room really is empty.
        if (currentData.getValue() == null) {
            MultiplayerActivity.currentGame = new BotRoster(MultiplayerActivity.currentUser);
            currentData.setValue(MultiplayerActivity.currentGame);
        } else {
            BotRoster game = Helpers.getValue(currentData, BotRoster.class);
            // A record that cannot be read as a roster is left untouched.
            if (game == null) {
                return Transaction.abort();
            }
            // A room whose roster has every id missing is treated as free and overwritten.
            if (game.allMissingId()) {
                MultiplayerActivity.currentGame = new BotRoster(MultiplayerActivity.currentUser);
                currentData.setValue(MultiplayerActivity.currentGame);
            } else {
                return Transaction.abort();
            }
        }
        return new Transaction.Result(true, currentData.getNode(), null);
    }
}
