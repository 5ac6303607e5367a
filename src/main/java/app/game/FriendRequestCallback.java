package app.game;

import c.d.b.c.l.f_2;
import c.d.c.m.j;

public class FriendRequestCallback implements f_2 {
    public final FriendRequestClickListener clickListener;

    public FriendRequestCallback(FriendRequestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Object o) {
        clickListener.line3.setText("REQUEST SENT");
        clickListener.line3.setOnClickListener(new PopupDismissClickListener(clickListener.window));
        j.b()
                .c("/friendsdata/" + clickListener.userId + "/requests")
                .i(clickListener.controller.localPlayer.id)
                .n(clickListener.controller.localPlayer.id);
    }
}
