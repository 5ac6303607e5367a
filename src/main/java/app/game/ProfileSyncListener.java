package app.game;

import android.view.View;

import c.d.b.c.h.e_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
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
        if (ds.getValue() != null) {
            FriendsList flist = game;
            flist.unreadCount++;
            GoogleSignInOptions signInOpt = GoogleSignInOptions.r;
            if (b.v.u.l0(b.v.u.f0(flist.activity.getApplicationContext()), signInOpt.b0()) && flist.unreadCount >= 10) {
                e_2.b(flist.activity.getApplicationContext(), b.v.u.f0(flist.activity.getApplicationContext())).g(flist.activity.getString(R.string.achievement_friendly_gamer));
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
