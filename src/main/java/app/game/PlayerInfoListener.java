/*
 * Handles a single read of one player profile for the friend-request list. A non-null value is
 * converted to PlayerInfo and stored in the screen's requestsById map under the snapshot key,
 * which is the player id, and then FriendsList.showRequests redraws the requests. Empty reads and
 * cancellations change nothing.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

//class to retrieve information of a player

public class PlayerInfoListener implements ValueEventListener {
  //initialize variables
    public final FriendsList screen;

    public PlayerInfoListener(FriendsList screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        //if player is received update requests and display

        if(snapshot.getValue()!=null){
            PlayerInfo username= CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), PlayerInfo.class);
            if(username!=null){
                screen.requestsById.put(snapshot.getKey(),username);

                FriendsList.showRequests(screen);

            }

        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
