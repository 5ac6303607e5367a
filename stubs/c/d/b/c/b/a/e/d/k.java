// Stand-in for Google Sign-In's silent sign-in call: it succeeds for the account saved by an earlier sign-in
// while that account is still the one on this machine, else it answers SIGN_IN_REQUIRED (4).
package c.d.b.c.b.a.e.d;

import android.content.Context;

import c.d.b.c.b.a.e.c_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class k extends c.d.b.c.d.n.n.d_2<c_2> {
    private final Context context;

    public k(c.d.b.c.d.n.d_2 client, Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    @Override
    public void run() {
        p store = p.b(context);
        GoogleSignInAccount saved = store.b;
        if (saved != null && saved.email.equals(System.getProperty("google.account"))) {
            a(new c_2(store.save(saved.email), Status.g));
        } else {
            a(new c_2(null, new Status(4)));
        }
    }
}
