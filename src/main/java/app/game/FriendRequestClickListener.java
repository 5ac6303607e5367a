/*
 * Handles a tap on a player popup's action line. It chooses a branch by checking FriendsList's
 * friendIds, requestIds and sentIds in that order. If the player is already a friend, or a request
 * to them was already sent, the popup simply closes. If they have an incoming request, it is
 * accepted on both users' nodes. Otherwise a request is sent, and FriendRequestCallback finishes
 * the step once that write succeeds.
 */
package app.game;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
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
        // Friends are checked first, so an existing friend is never added again even if stale
        // request data remains.
        if (FriendsList.friendIds.contains(userId)) {
            window.dismiss();
        } else if (FriendsList.requestIds.contains(userId)) {
            // Accept the pending request on both sides
            final DatabaseReference oppRef = FirebaseDatabase.getInstance()
                    .getReference("/friendsdata/" + userId);
            final DatabaseReference friendRef = FirebaseDatabase.getInstance()
                    .getReference("/friendsdata/" + MultiplayerActivity.currentUser.id);
            // Each accept push()es a uniquely keyed child under "friends", so both users' lists
            // gain one entry.
            oppRef.child("friends").push().setValue(
                    MultiplayerActivity.currentUser.id);
            friendRef.child("friends").push().setValue(userId);
            // Removes the pending request and the matching sent entry, so neither user still shows
            // it as pending.
            friendRef.child("requests")
                    .child(userId).removeValue();
            oppRef.child("sent")
                    .child(MultiplayerActivity.currentUser.id).removeValue();
            // The popup stays open with a single "CLOSE" action instead of offering the request
            // again.
            line2.setVisibility(View.GONE);
            line3.setText("CLOSE");
            line3.setOnClickListener(new PopupDismissClickListener(window));
        } else if (FriendsList.sentIds.contains(userId)) {
            window.dismiss();
        } else {
            // The sent entry is keyed and valued by player.id under the local player's node. The
            // success listener runs on the main thread because FriendRequestCallback changes
            // views.
            Task<Void> sendTask = FirebaseDatabase.getInstance()
                    .getReference("/friendsdata/" + controller.localPlayer.id + "/sent")
                    .child(player.id)
                    .setValue(player.id);
            ((TaskImpl<Void>) sendTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FriendRequestCallback(this));
        }
    }
}
