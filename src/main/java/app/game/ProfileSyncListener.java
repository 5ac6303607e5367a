/*
 * Reacts to each child added under a watched database location. It counts the child toward the
 * friends list's unread total, may unlock an achievement, and subscribes to the matching player
 * profile. The child's value is read as a profile id, and a FriendListUpdater is attached to that
 * profile path. That updater is recorded in the friends list's profileListeners map, keyed by its
 * reference. Removal, move, change and cancellation events are ignored.
 */
package app.game;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.ValueEventRegistration;
import com.norrezo.twentyninelite.R;

public class ProfileSyncListener implements ChildEventListener {
    public final FriendsList game;

    public ProfileSyncListener(FriendsList fl) {
        game = fl;
    }

    @Override
    public void onChildRemoved(DataSnapshot ds) {
    }

    @Override
    public void onCancelled(DatabaseError de) {
    }

    @Override
    public void onChildMoved(DataSnapshot ds, String path) {
    }

    @Override
    public void onChildChanged(DataSnapshot ds, String path) {
    }

    @Override
    public void onChildAdded(DataSnapshot ds, String path) {
        // Children with null values are skipped entirely, so they are neither counted nor
        // subscribed.
        if (ds.getValue() != null) {
            FriendsList flist = game;
            flist.unreadCount++;
            GoogleSignInOptions signInOpt = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
            // The unlock needs a games sign-in holding the default scopes and at least ten counted
            // children; for example, the tenth addition triggers it, and the unlock is requested
            // again on every later addition.
            if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(flist.activity.getApplicationContext()), signInOpt.getScopeArray()) && flist.unreadCount >= 10) {
                Games.getAchievementsClient(flist.activity.getApplicationContext(), GoogleSignIn.getLastSignedInAccount(flist.activity.getApplicationContext())).unlock(flist.activity.getString(R.string.achievement_friendly_gamer));
            }
            String id = String.valueOf(ds.getValue());
            game.activity.findViewById(R.id.textView86).setVisibility(View.GONE);
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference("/player_profiles/" + id);
            FriendListUpdater newListener = new FriendListUpdater(game);
            ref.addEventRegistration(new ValueEventRegistration(ref.repo, newListener, ref.getSpec()));
            game.profileListeners.put(ref, newListener);
        }
    }
}
