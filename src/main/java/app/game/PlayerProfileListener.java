/*
 * Watches a list whose child values are player ids. Each added child hides textView10 and starts a
 * one-time read of /player_profiles/<id>, which PlayerInfoListener adds to requestsById. Each
 * removed child drops that id from requestsById and redraws the requests. Changed, moved and
 * cancelled events are ignored.
 */
package app.game;

import android.view.View;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.twentyninelite.R;

//class to handle Firebase child events on player entries

public class PlayerProfileListener implements ChildEventListener {
    //initialize variables
    public final FriendsList screen;

    public PlayerProfileListener(FriendsList screen) {
        this.screen = screen;
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {

        //hide textView10 and load the profile of this player

        if(dataSnapshot.getValue()!=null) {

            // The child value, not its key, is the player id, so it is converted to text with
            // String.valueOf to form the profile path.
            String playerId = String.valueOf(dataSnapshot.getValue());

            screen.activity.findViewById(R.id.textView10).setVisibility(View.GONE);
            PlayerInfoListener playerValueListener = new PlayerInfoListener(screen);
            // The profile arrives later, on its own callback, so the request list is redrawn only
            // when PlayerInfoListener gets the data.
            FirebaseDatabase.getInstance().getReference("/player_profiles/" + playerId).addListenerForSingleValueEvent(playerValueListener);
        }

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) { //if friend request is removed remove it from the list
        if(dataSnapshot.getValue()!=null) {
            // Works because PlayerInfoListener keys requestsById by the profile snapshot key,
            // which is this same id as the last path segment.
            String removed= String.valueOf(dataSnapshot.getValue());
            if(screen.requestsById.get(removed)!=null)
                screen.requestsById.remove(removed);
            // Redraws even when the id was not yet in the map, for instance if its profile read
            // has not returned.
            FriendsList.showRequests(screen);

        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
