package app.game;

import c.d.b.c.l.f_2;
import com.google.firebase.database.FirebaseDatabase;

public class FriendRequestCallback implements f_2 {
    public final FriendRequestClickListener clickListener;

    public FriendRequestCallback(FriendRequestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Object o) {
        clickListener.line3.setText("REQUEST SENT");
        clickListener.line3.setOnClickListener(new PopupDismissClickListener(clickListener.window));
        FirebaseDatabase.getInstance()
                .getReference("/friendsdata/" + clickListener.userId + "/requests")
                .child(clickListener.controller.localPlayer.id)
                .setValue(clickListener.controller.localPlayer.id);
    }
}
