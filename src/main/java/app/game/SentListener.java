/*
 * Mirrors values added under the user's sent-request node into the static FriendsList.sentIds,
 * storing each value's string form once. Only additions are handled, so removed entries stay in
 * the list until a new signed-in FriendsList replaces it.
 */
package app.game;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public class SentListener implements ChildEventListener {

    public SentListener(FriendsList friendsList) {
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        // The contains check keeps a repeated value from being listed twice.
        if (dataSnapshot.getValue()!=null && !FriendsList.sentIds.contains(String.valueOf(dataSnapshot.getValue())))
        {
            FriendsList.sentIds.add(String.valueOf(dataSnapshot.getValue()));
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }
}
