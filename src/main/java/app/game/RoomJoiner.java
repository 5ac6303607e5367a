/*
 * Handles the result of looking up a room id. If the room exists it claims a player slot in that
 * room's players node through a transaction; otherwise it reports an invalid room number. The
 * transaction either refreshes the user's existing slot or fills the first empty one, and aborts
 * with a status message when the room is full or empty. On a committed claim the activity switches
 * from setup to the game screen, attaches kick, players and chat listeners, marks the user as
 * PLAYING and counts one more game played.
 */
package app.game;

import android.view.View;
import android.widget.TextView;

import app.support.Helpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

public class RoomJoiner implements ValueEventListener {

    public final MultiplayerActivity game;
    public final TextView statusText;
    public final View buttonView;

    /**
     * statusText shows join failures; buttonView is scaled back to full size once the join
     * succeeds.
     */
    public RoomJoiner(MultiplayerActivity game, TextView statusText, View buttonView) {
        this.game = game;
        this.statusText = statusText;
        this.buttonView = buttonView;
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // MultiplayerActivity.roomRef must already point at the looked-up room, since the
        // transaction and every listener below are attached through it. fireLocalEvents is passed
        // as false, so local listeners see no intermediate values of this transaction.
        if (dataSnapshot.getValue()!=null){
            MultiplayerActivity.roomRef.child("players").runTransaction(new Transaction.Handler() {
                @Override
                public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentDataSnapshot) {

                    // A commit that leaves no players data still counts as a failed join, and the
                    // else branch clears roomRef so the activity holds no room.
                    if (currentDataSnapshot!=null && committed && currentDataSnapshot.getValue()!=null){
                        final BotRoster newroster = CustomClassMapper.convertToCustomClass(currentDataSnapshot.node.node.getValue(), BotRoster.class);
                        buttonView.animate().scaleY(1).scaleX(1);
                        game.showProgressMessage("J O I N I N G . . .");
                        // currentUser is replaced with a PlayerInfo carrying this room's key and
                        // the PLAYING status before presence is updated, so presence reports the
                        // new room.
                        MultiplayerActivity.currentUser = new PlayerInfo(MultiplayerActivity.currentUser, MultiplayerActivity.roomRef.getKey(),"PLAYING");
                        game.updatePresence();
                        // The kick listener goes only on the slot holding this user, and each
                        // registered reference is kept in joinListeners together with its
                        // listener.
                        if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user1))
                        {
                            MultiplayerActivity.roomRef.child("players").child("user1").addValueEventListener(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.child("players").child("user1"),game.kickListener);
                        }
                        else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user2))
                        {
                            MultiplayerActivity.roomRef.child("players").child("user2").addValueEventListener(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.child("players").child("user2"),game.kickListener);
                        }
                        else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user3)) {
                            MultiplayerActivity.roomRef.child("players").child("user3").addValueEventListener(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.child("players").child("user3"), game.kickListener);
                        } else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user4)) {
                            MultiplayerActivity.roomRef.child("players").child("user4").addValueEventListener(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.child("players").child("user4"), game.kickListener);
                        }
                        game.findViewById(R.id.game).setVisibility(View.VISIBLE);
                        game.findViewById(R.id.setup).setVisibility(View.GONE);
                        game.setupChatInput();
                        game.showLobby();
                        MultiplayerActivity.roomRef.child("players").addValueEventListener(game.playersListener);
                        MultiplayerActivity.roomRef.child("chat").addValueEventListener(game.chatListener);
                        game.joinListeners.put(MultiplayerActivity.roomRef.child("chat"),game.chatListener);
                        // Loading before the increment makes the count build on the saved total;
                        // for example a saved 7 is written back as 8.
                        StatisticsManager manager = new StatisticsManager(game);
                        manager.loadStatistics();
                        manager.gamesPlayed++;
                        manager.saveStatistics();
                    }
                    else MultiplayerActivity.roomRef = null;
                }

                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    // Without players data the node is committed unchanged, and onComplete then
                    // sees null data and treats the join as failed.
                    if (mutableData.getValue()!=null && Helpers.getValue(mutableData, BotRoster.class)!=null) {
                        final BotRoster newroster = Helpers.getValue(mutableData, BotRoster.class);
                        if (newroster==null) return Transaction.abort();
                        // A roster where every slot lacks an id counts as empty, and one where
                        // none does counts as full. Both abort, and the message is posted to the
                        // UI thread because this callback need not run on it.
                        if (newroster.allMissingId() || !newroster.hasMissingId()) {
                            game.runOnUiThread(() -> {
                                if (!newroster.hasMissingId()){
                                    statusText.setVisibility(View.VISIBLE);
                                    statusText.setText("This room is currently full.");
                                }
                                else
                                {
                                    statusText.setVisibility(View.VISIBLE);
                                    statusText.setText("This room is currently empty.");
                                }
                            });
                            return Transaction.abort();
                        }
                        else {
                            // An existing slot for this user is refreshed first, so rejoining does
                            // not take a second seat; only then is the first slot with a null id
                            // filled, so with user1 and user2 taken the user lands in user3.
                            if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user1))
                                newroster.user1 = MultiplayerActivity.currentUser;
                            else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user2))
                                newroster.user2 = MultiplayerActivity.currentUser;
                            else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user3))
                                newroster.user3 = MultiplayerActivity.currentUser;
                            else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user4))
                                newroster.user4 = MultiplayerActivity.currentUser;
                            else if (newroster.user1.id==null)
                                newroster.user1 = MultiplayerActivity.currentUser;
                            else if (newroster.user2.id==null)
                                newroster.user2 = MultiplayerActivity.currentUser;
                            else if (newroster.user3.id==null)
                                newroster.user3 = MultiplayerActivity.currentUser;
                            else if (newroster.user4.id==null)
                                newroster.user4 = MultiplayerActivity.currentUser;
                            else
                                return Transaction.abort();

                            mutableData.setValue(newroster);
                        }
                    }
                    return new Transaction.Result(true, mutableData.getNode(), null);
                }
            }, false);
        }
        else {
            // No room exists under the entered id: the room reference is dropped and the message
            // is shown on the UI thread.
            MultiplayerActivity.roomRef = null;
            game.runOnUiThread(()-> {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Invalid Room No");
            });
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
