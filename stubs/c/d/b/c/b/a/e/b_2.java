// Stand-in for Google Sign-In's GoogleSignInClient.
package c.d.b.c.b.a.e;

import android.content.Context;
import android.content.Intent;

import c.d.b.c.b.a.e.d.p;
import c.d.b.c.d.p.q;
import c.d.b.c.l.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class b_2 {
    /** converts a sign-in result to its account */
    public static final q.ResultConverter<c_2, GoogleSignInAccount> j = result -> result.d;

    /** application context */
    public final Context a;
    /** the options asked for */
    public final Object c_4;
    /** the API client */
    public final c.d.b.c.d.n.d_2 g = new c.d.b.c.d.n.d_2();

    public b_2(Context context, GoogleSignInOptions options) {
        this.a = context.getApplicationContext();
        this.c_4 = options;
    }

    /** the sign-in implementation: 1, Google Play services are here (3 would skip the silent sign-in) */
    public int h() {
        return 1;
    }

    /** getSignInIntent */
    public Intent f() {
        return new Intent(a, SignInHubActivity.class);
    }

    /** signOut: forgets the saved account */
    public i<Void> g() {
        p.b(a).clear();
        return i.done(null);
    }
}
