package app.game;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import c.d.b.c.l.d0;
import c.d.b.c.l.i;
import c.d.c.m.g_2;
import c.d.c.m.j;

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
            final g_2 oppRef = j.b()
                    .c("/friendsdata/" + userId);
            final g_2 friendRef = j.b()
                    .c("/friendsdata/" + MultiplayerActivity.currentUser.id);
            oppRef.i("friends").k().n(
                    MultiplayerActivity.currentUser.id);
            friendRef.i("friends").k().n(userId);
            friendRef.i("requests")
                    .i(userId).l();
            oppRef.i("sent")
                    .i(MultiplayerActivity.currentUser.id).l();
            line2.setVisibility(View.GONE);
            line3.setText("CLOSE");
            line3.setOnClickListener(new PopupDismissClickListenerB(window));
        } else if (FriendsList.sentIds.contains(userId)) {
            window.dismiss();
        } else {
            i<Void> sendTask = j.b()
                    .c("/friendsdata/" + controller.localPlayer.id + "/sent")
                    .i(player.id)
                    .n(player.id);
            ((d0<Void>) sendTask).e(c.d.b.c.l.k.a, new FriendRequestCallback(this));
        }
    }
}
