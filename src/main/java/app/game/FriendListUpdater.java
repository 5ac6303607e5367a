/*
 * Rebuilds the friends list each time one friend's profile read arrives. The profile is stored in
 * the screen's friendsById map under the snapshot key, and the whole map is re-sorted by status.
 * The sorted ids go into the static FriendsList.friendIds, and the matching profiles are bound to
 * the friendslist ListView with a new adapter and click listener.
 */
package app.game;

import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.norrezo.twentyninelite.R;

import java.util.ArrayList;

public class FriendListUpdater implements ValueEventListener {
    public final FriendsList screen;

    public FriendListUpdater(FriendsList screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if(snapshot.getValue()!=null){
            // Converts the raw node into a PlayerInfo through its no-argument constructor and
            // public fields; a null snapshot value is ignored before this point.
            PlayerInfo friend= CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), PlayerInfo.class);
            if(friend!=null){
                screen.friendsById.put(snapshot.getKey(),friend);
                //order friends: playing first, then online, then offline
                ArrayList<String> sortedIds=new ArrayList<>();
                // The three passes give PLAYING, then ONLINE, then OFFLINE friends; an entry whose
                // status is none of these strings is left out of the list.
                for(String friendId:screen.friendsById.keySet()){
                    PlayerInfo info=screen.friendsById.get(friendId);
                    if(info!=null&&info.status.equals("PLAYING"))
                        sortedIds.add(friendId);
                }
                for(String friendId:screen.friendsById.keySet()){
                    PlayerInfo info=screen.friendsById.get(friendId);
                    if(info!=null&&info.status.equals("ONLINE"))
                        sortedIds.add(friendId);
                }
                for(String friendId:screen.friendsById.keySet()){
                    PlayerInfo info=screen.friendsById.get(friendId);
                    if(info!=null&&info.status.equals("OFFLINE"))
                        sortedIds.add(friendId);
                }
                (FriendsList.friendIds=new ArrayList<>()).addAll(sortedIds);
                ArrayList<PlayerInfo> friends=new ArrayList<>();
                for(String friendId:sortedIds)
                    friends.add(screen.friendsById.get(friendId));
                FriendStatusAdapter adapter=new FriendStatusAdapter(screen.activity, R.layout.friendlistitems, friends);
                ListView friendList=(ListView) screen.activity.findViewById(R.id.friendslist);
                friendList.setAdapter(adapter);
                // The click handler gets the sortedIds captured for this update, so a row position
                // maps to the same friend id as the adapter row.
                friendList.setOnItemClickListener((parent, view, position, rowId) -> screen.onFriendClick(sortedIds, parent, view, position, rowId));
            }

        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
