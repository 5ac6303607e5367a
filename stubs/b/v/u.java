// Stand-in for the R8-merged static helpers of Google Sign-In (GoogleSignIn) and Play services' Preconditions/Objects.
package b.v;

import android.content.Context;

import c.d.b.c.b.a.e.b_2;
import c.d.b.c.b.a.e.d.p;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Objects;

public final class u {
    /** GoogleSignIn.getLastSignedInAccount */
    public static GoogleSignInAccount f0(Context context) {
        return p.b(context).b;
    }

    /** GoogleSignIn.hasPermissions */
    public static boolean l0(GoogleSignInAccount account, Scope[] scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    /** GoogleSignIn.getClient */
    public static b_2 Z(Context context, GoogleSignInOptions options) {
        return new b_2(context, options);
    }

    /** Preconditions.checkNotNull */
    public static <T> T p(T value) {
        return Objects.requireNonNull(value);
    }

    /** Preconditions.checkNotNull(value, message) */
    public static <T> T q(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    /** Objects.equal */
    public static boolean U(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
