package app.game;

import android.view.View;

import c.d.b.c.h.e_2;
import c.d.c.m.a_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.q;
import c.d.c.m.z.w0;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.norrezo.twentyninelite.R;

public class ProfileSyncListener implements a_2 {
    public final FriendsList game;

    public ProfileSyncListener(FriendsList fl) {
        game = fl;
    }

    @Override // c.d.c.m.a_2
    public void e(c_2 ds) {
    }

    @Override // c.d.c.m.a_2
    public void a(d_2 de) {
    }

    @Override // c.d.c.m.a_2
    public void c(c_2 ds, String path) {
    }

    @Override // c.d.c.m.a_2
    public void b(c_2 ds, String path) {
    }

    @Override // c.d.c.m.a_2
    public void d(c_2 ds, String path) {
        if (ds.c() != null) {
            FriendsList flist = game;
            flist.unreadCount++;
            GoogleSignInOptions signInOpt = GoogleSignInOptions.r;
            if (b.v.u.l0(b.v.u.f0(flist.activity.getApplicationContext()), signInOpt.b0()) && flist.unreadCount >= 10) {
                e_2.b(flist.activity.getApplicationContext(), b.v.u.f0(flist.activity.getApplicationContext())).g(flist.activity.getString(R.string.achievement_friendly_gamer));
            }
            String id = String.valueOf(ds.c());
            game.activity.findViewById(R.id.textView86).setVisibility(View.GONE);
            g_2 ref = c.d.c.m.j.b().c("/player_profiles/" + id);
            FriendListUpdater newListener = new FriendListUpdater(game);
            ref.b(new w0(ref.a, newListener, ref.e()));
            game.profileListeners.put(ref, newListener);
        }
    }
}
