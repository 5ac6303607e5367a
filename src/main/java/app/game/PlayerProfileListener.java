package app.game;

import android.view.View;

import c.d.c.m.a_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;

import com.norrezo.twentyninelite.R;

//class to handle Firebase child events on player entries

public class PlayerProfileListener implements a_2 {
    //initialize variables
    public final FriendsList screen;

    public PlayerProfileListener(FriendsList screen) {
        this.screen = screen;
    }

    @Override
    public void b(c_2 dataSnapshot, String s) {

    }

    @Override
    public void c(c_2 dataSnapshot, String s) {

    }

    @Override
    public void d(c_2 dataSnapshot, String s) {

        //hide textView10 and load the profile of this player

        if(dataSnapshot.c()!=null) {

            String playerId = String.valueOf(dataSnapshot.c());

            screen.activity.findViewById(R.id.textView10).setVisibility(View.GONE);
            PlayerInfoListener playerValueListener = new PlayerInfoListener(screen);
            c.d.c.m.j.b().c("/player_profiles/" + playerId).c(playerValueListener);
        }

    }

    @Override
    public void e(c_2 dataSnapshot) { //if friend request is removed remove it from the list
        if(dataSnapshot.c()!=null) {
            String removed= String.valueOf(dataSnapshot.c());
            if(screen.requestsById.get(removed)!=null)
                screen.requestsById.remove(removed);
            FriendsList.showRequests(screen);

        }
    }

    @Override
    public void a(d_2 error) {

    }
}
