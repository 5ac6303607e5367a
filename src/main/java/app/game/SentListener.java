package app.game;

import c.d.c.m.a_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;

public class SentListener implements a_2 {

    public SentListener(FriendsList friendsList) {
    }

    @Override
    public void a(d_2 databaseError) {

    }

    @Override
    public void b(c_2 dataSnapshot, String previousChildName) {

    }

    @Override
    public void c(c_2 dataSnapshot, String previousChildName) {

    }

    @Override
    public void d(c_2 dataSnapshot, String previousChildName) {
        if (dataSnapshot.c()!=null && !FriendsList.sentIds.contains(String.valueOf(dataSnapshot.c())))
        {
            FriendsList.sentIds.add(String.valueOf(dataSnapshot.c()));
        }
    }

    @Override
    public void e(c_2 dataSnapshot) {

    }
}
