/*
 * Runs after the sent-request write succeeds. It relabels the popup's line3 to "REQUEST SENT",
 * makes tapping it dismiss the popup, and records the local player's id under the other user's
 * requests node, keyed by that same id.
 */
package app.game;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

public class FriendRequestCallback implements OnSuccessListener {
    public final FriendRequestClickListener clickListener;

    public FriendRequestCallback(FriendRequestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object o) {
        clickListener.line3.setText("REQUEST SENT");
        clickListener.line3.setOnClickListener(new PopupDismissClickListener(clickListener.window));
        // Writing the id as both key and value makes a repeated request overwrite the same child
        // instead of adding a new one.
        FirebaseDatabase.getInstance()
                .getReference("/friendsdata/" + clickListener.userId + "/requests")
                .child(clickListener.controller.localPlayer.id)
                .setValue(clickListener.controller.localPlayer.id);
    }
}
