package app.game;

import android.widget.ListView;

import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.z.d1.o.a_2;

import com.norrezo.twentyninelite.R;

import java.util.ArrayList;

public class FriendListUpdater implements c.d.c.m.v {
    public final FriendsList screen;

    public FriendListUpdater(FriendsList screen) {
        this.screen = screen;
    }

    @Override
    public void b(c_2 snapshot) {
        if(snapshot.c()!=null){
            PlayerInfo friend= a_2.b(snapshot.a.c_4.getValue(), PlayerInfo.class);
            if(friend!=null){
                screen.friendsById.put(snapshot.b(),friend);
                //order friends: playing first, then online, then offline
                ArrayList<String> sortedIds=new ArrayList<>();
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
                friendList.setOnItemClickListener((parent, view, position, rowId) -> screen.onFriendClick(sortedIds, parent, view, position, rowId));
            }

        }
    }

    @Override
    public void a(d_2 error) {

    }
}
