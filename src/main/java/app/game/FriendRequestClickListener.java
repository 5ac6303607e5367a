package app.game;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import c.d.b.c.l.d0;
import c.d.b.c.l.i;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norrezo.twentyninelite.MultiplayerActivity;

public class FriendRequestClickListener implements View.OnClickListener {
    public final GameController controller;
    public final String userId;
    public final PopupWindow window;
    public final TextView line2;
    public final TextView line3;
    public final PlayerInfo player;

    public FriendRequestClickListener(GameController controller, String userId,
                               PopupWindow window, TextView line2,
                               TextView line3, PlayerInfo player) {
        this.controller = controller;
        this.userId = userId;
        this.window = window;
        this.line2 = line2;
        this.line3 = line3;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (FriendsList.friendIds.contains(userId)) {
            window.dismiss();
        } else if (FriendsList.requestIds.contains(userId)) {
            // Accept the pending request on both sides
            final DatabaseReference oppRef = FirebaseDatabase.getInstance()
                    .getReference("/friendsdata/" + userId);
            final DatabaseReference friendRef = FirebaseDatabase.getInstance()
                    .getReference("/friendsdata/" + MultiplayerActivity.currentUser.id);
            oppRef.child("friends").push().setValue(
                    MultiplayerActivity.currentUser.id);
            friendRef.child("friends").push().setValue(userId);
            friendRef.child("requests")
                    .child(userId).removeValue();
            oppRef.child("sent")
                    .child(MultiplayerActivity.currentUser.id).removeValue();
            line2.setVisibility(View.GONE);
            line3.setText("CLOSE");
            line3.setOnClickListener(new PopupDismissClickListener(window));
        } else if (FriendsList.sentIds.contains(userId)) {
            window.dismiss();
        } else {
            i<Void> sendTask = FirebaseDatabase.getInstance()
                    .getReference("/friendsdata/" + controller.localPlayer.id + "/sent")
                    .child(player.id)
                    .setValue(player.id);
            ((d0<Void>) sendTask).e(c.d.b.c.l.k.a, new FriendRequestCallback(this));
        }
    }
}
