package app.game;

import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.z.d1.o.a_2;

//class to retrieve information of a player

public class PlayerInfoListener implements c.d.c.m.v {
  //initialize variables
    public final FriendsList screen;

    public PlayerInfoListener(FriendsList screen) {
        this.screen = screen;
    }

    @Override
    public void b(c_2 snapshot) {

        //if player is received update requests and display

        if(snapshot.c()!=null){
            PlayerInfo username= a_2.b(snapshot.a.c_4.getValue(), PlayerInfo.class);
            if(username!=null){
                screen.requestsById.put(snapshot.b(),username);

                FriendsList.showRequests(screen);

            }

        }
    }

    @Override
    public void a(d_2 error) {

    }
}
