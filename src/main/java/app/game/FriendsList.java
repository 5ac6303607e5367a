/*
 * Keeps the signed-in user's friend, incoming-request and sent-request data linked to the realtime
 * database and shows it in list views and popups. The constructor attaches child listeners to the
 * user's friends, requests and sent nodes, and showRequests turns the requestsById map into the
 * requests list. Tapping a row opens a profile popup. Its buttons send invites, join a friend's
 * room, or accept or decline a request by writing to both users' nodes. The static id lists are
 * shared by every instance and are reset whenever a signed-in instance is built.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.ChildEventRegistration;
import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsList {
    /**
     * Static, so shared across all FriendsList instances; the constructor replaces all three lists
     * with empty ones each time a signed-in instance is created.
     */
    public static ArrayList<String> friendIds = new ArrayList<>();
    public static ArrayList<String> requestIds = new ArrayList<>();
    public static ArrayList<String> sentIds = new ArrayList<>();
    /**
     * Profile lookups keyed by user id; showFriendProfile and showRequestProfile read these maps
     * without null checks, so a clicked id must already have an entry.
     */
    public HashMap<String,PlayerInfo> friendsById = new HashMap<>();
    public HashMap<String,PlayerInfo> requestsById = new HashMap<>();
    public HashMap<DatabaseReference,ValueEventListener> profileListeners = new HashMap<>();
    public Activity activity;
    public DatabaseReference friendsRef;
    public DatabaseReference requestsRef;
    public DatabaseReference sentRef;
    public ChildEventListener friendsListener;
    public ChildEventListener requestsListener;
    public ChildEventListener sentListener;
    public int unreadCount = 0;

    /**
     * Only a signed-in, non-anonymous user with MultiplayerActivity.currentUser loaded gets any
     * setup; otherwise activity, every reference and every listener stay null and the static lists
     * keep their old contents.
     */
    public FriendsList(Activity activity) {
        FirebaseUser f = FirebaseAuth.getInstance().currentUser;
        if (f!=null && !f.isAnonymous() && MultiplayerActivity.currentUser!=null)
        {
            this.activity = activity;
            friendIds = new ArrayList<>();
            requestIds = new ArrayList<>();
            sentIds = new ArrayList<>();
            final FirebaseDatabase database = FirebaseDatabase.getInstance();
            // Each reference points at /friendsdata/<own id>/ followed by friends, requests or
            // sent, and the ChildEventRegistration built from its repo and query spec registers
            // the listener for child events on that path.
            friendsRef = database.getReference("/friendsdata/" + MultiplayerActivity.currentUser.id+"/friends");
            friendsListener = new ProfileSyncListener(this);
            friendsRef.addEventRegistration(new ChildEventRegistration(friendsRef.repo, friendsListener, friendsRef.getSpec()));
            requestsRef = database.getReference("/friendsdata/" + MultiplayerActivity.currentUser.id+"/requests");
            requestsListener = new PlayerProfileListener(this);
            requestsRef.addEventRegistration(new ChildEventRegistration(requestsRef.repo, requestsListener, requestsRef.getSpec()));
            sentRef = database.getReference("/friendsdata/" + MultiplayerActivity.currentUser.id+"/sent");
            sentListener = new SentListener(this);
            sentRef.addEventRegistration(new ChildEventRegistration(sentRef.repo, sentListener, sentRef.getSpec()));
        }
    }

    /**
     * Rebuilds the incoming-request list view from requestsById: toggles the header views,
     * rewrites the static requestIds from the non-null entries and binds a FriendPhotoAdapter
     * whose row positions follow that same order.
     */
    public static void showRequests(final FriendsList friendsList) {
        // When the map is empty only textView103 is hidden; textView135 keeps whatever visibility
        // it had.
        if (friendsList.requestsById.size()>0){
            friendsList.activity.findViewById(R.id.textView103).setVisibility(View.VISIBLE);
            friendsList.activity.findViewById(R.id.textView135).setVisibility(View.VISIBLE);
        }
        else
            friendsList.activity.findViewById(R.id.textView103).setVisibility(View.GONE);
        // Entries whose PlayerInfo is null are skipped, so such an id neither appears in the list
        // nor in requestIds; for example keys a and b with b mapped to null give requestIds [a].
        ArrayList<String> friendIds = new ArrayList<>();
        for (String id : friendsList.requestsById.keySet()) {
            PlayerInfo friend = friendsList.requestsById.get(id);
            if (friend!=null) {
                friendIds.add(id);

            }
        }
        requestIds = new ArrayList<>();
        requestIds.addAll(friendIds);
        // friends is filled in the same order as friendIds, so list position n maps to
        // friends.get(n) both in the adapter and in the click handler below.
        ArrayList<PlayerInfo> friends = new ArrayList<>();
        for (String id:friendIds) {
            friends.add(friendsList.requestsById.get(id));
        }
        FriendPhotoAdapter friendPhotoAdapter = new FriendPhotoAdapter(friendsList.activity, R.layout.friendrequestitems, friends);
        final ListView requestList = friendsList.activity.findViewById(R.id.requestslist);
        requestList.setAdapter(friendPhotoAdapter);
        // The tapped row's own image and name views are handed on so the popup shows the same
        // picture and name as the row.
        requestList.setOnItemClickListener((parent, view, position, id) -> {
            ImageView imageView = view.findViewById(R.id.friendspic2);
            TextView textView = view.findViewById(R.id.name2);
            friendsList.showRequestProfile(friends.get(position).id,imageView,textView);
        });
    }

    /**
     * position must index friendIds in the same order as the adapter that produced the clicked
     * row.
     */
    public void onFriendClick(final ArrayList<String> friendIds, AdapterView<?> parent, View view, int position, long id) {
        ImageView imageView = view.findViewById(R.id.friendspic);
        TextView textView = view.findViewById(R.id.name);
        showFriendProfile(friendIds.get(position),imageView,textView);
    }

    /**
     * Opens a non-focusable profile popup centred on the multiplayer view. It copies picture and
     * name from the tapped row and trophy and XP from friendsById, and the action button then
     * depends on the friend's status.
     */
    public void showFriendProfile(String id, ImageView photo, TextView nameView) {
        final View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_profile, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.popupanim4);
        popupWindow.showAtLocation((View) activity.findViewById(R.id.multiplayer), Gravity.CENTER, 0, 0);
        ImageView profileImg = popupView.findViewById(R.id.upprofilepic);
        profileImg.setImageDrawable(photo.getDrawable());
        TextView name = popupView.findViewById(R.id.upname);
        name.setText(nameView.getText());
        ((TextView) popupView.findViewById(R.id.uptrophy)).setText(Integer.toString(friendsById.get(id).trophy));
        TextView xp = popupView.findViewById(R.id.upxp);
        xp.setText(Integer.toString(friendsById.get(id).xp));
        // The label is set once when the popup opens, but the click handler below re-reads the
        // status, so a status change while the popup is open changes the action without
        // relabelling the button.
        if (friendsById.get(id).status.equals("PLAYING"))
            ((TextView) popupView.findViewById(R.id.invite)).setText("JOIN");
        popupView.findViewById(R.id.invite).setOnClickListener(view -> {

            // ONLINE friends get an invite only while this user has a room; currentUser is written
            // under /invites/<friend id>/<own id>, so repeated invites overwrite one entry.
            if (friendsById.get(id).status.equals("ONLINE")) {
                if (MultiplayerActivity.roomRef!=null)
                    FirebaseDatabase.getInstance().getReference("/invites/" + id).child(MultiplayerActivity.currentUser.id).setValue(MultiplayerActivity.currentUser)
                            .addOnSuccessListener(task->Toast.makeText(activity,"Invite successful",Toast.LENGTH_SHORT).show());
                else
                    Toast.makeText(activity, "Create a new game first!", Toast.LENGTH_LONG).show();
            } else if (friendsById.get(id).status.equals("PLAYING")){
                // Joining reuses the manual join flow: it clicks constraintLayout7, fills
                // joinRoomNo with the friend's roomNo and clicks joinok. This is allowed only
                // while this user's own status is ONLINE, that is, not already in a game.
                if (MultiplayerActivity.currentUser.status.equals("ONLINE")){
                    popupWindow.dismiss();
                    activity.findViewById(R.id.constraintLayout7).performClick();
                    ConstraintLayout layout = activity.findViewById(R.id.joinlayout);
                    ((EditText) layout.findViewById(R.id.joinRoomNo)).setText(friendsById.get(id).roomNo);
                    layout.findViewById(R.id.joinok).performClick();
                }
                else
                    Toast.makeText(activity, "Leave the current game first!", Toast.LENGTH_LONG).show();

            }
            else
                Toast.makeText(activity, "Can't invite player."+"Player is offline", Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Shows a request sender's profile in the same popup layout, with the invite button relabelled
     * ACCEPT REQUEST and the second button shown as DECLINE.
     */
    public void showRequestProfile(final String id, ImageView photo, TextView nameView) {
        final View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_profile, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.popupanim4);
        popupWindow.showAtLocation((View) activity.findViewById(R.id.multiplayer), Gravity.CENTER, 0, 0);

        ImageView imageView = popupView.findViewById(R.id.upprofilepic);
        imageView.setImageDrawable(photo.getDrawable());
        final TextView textView = popupView.findViewById(R.id.upname);
        textView.setText(nameView.getText());

        ((TextView) popupView.findViewById(R.id.uptrophy)).setText(Integer.toString(requestsById.get(id).trophy));
        ((TextView) popupView.findViewById(R.id.upxp)).setText(Integer.toString(requestsById.get(id).xp));
        final TextView acceptButton = popupView.findViewById(R.id.invite);
        final TextView declineButton = popupView.findViewById(R.id.invite2);
        acceptButton.setText("ACCEPT REQUEST");
        declineButton.setVisibility(View.VISIBLE);
        declineButton.setText("DECLINE");
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting pushes each user's id into the other's friends list under a generated
                // key. It then removes the request on this side and the matching sent entry on the
                // sender's side, and the four writes are issued without waiting on one another.
                DatabaseReference toRef = FirebaseDatabase.getInstance().getReference("/friendsdata/" + id);
                DatabaseReference fromRef = FirebaseDatabase.getInstance().getReference("/friendsdata/" + MultiplayerActivity.currentUser.id);
                toRef.child("friends").push().setValue(MultiplayerActivity.currentUser.id);
                fromRef.child("friends").push().setValue(id);
                fromRef.child("requests").child(id).removeValue();
                toRef.child("sent").child(MultiplayerActivity.currentUser.id).removeValue();
                // Swapping the listener means a second tap closes the popup instead of pushing the
                // friend ids again.
                declineButton.setVisibility(View.GONE);
                acceptButton.setText("CLOSE");
                acceptButton.setOnClickListener(new PopupCloseListener(popupWindow));
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseReference toRef = FirebaseDatabase.getInstance().getReference("/friendsdata/" + id);
                DatabaseReference fromRef = FirebaseDatabase.getInstance().getReference("/friendsdata/" + MultiplayerActivity.currentUser.id);
                // Declining only deletes the request and sent entries; no friends entry is written
                // for either user.
                fromRef.child("requests").child(id).removeValue();
                toRef.child("sent").child(MultiplayerActivity.currentUser.id).removeValue();
                declineButton.setVisibility(View.GONE);
                acceptButton.setText("CLOSE");
                acceptButton.setOnClickListener(new PopupDismissClickListener(popupWindow));
            }
        });
    }
}
