// Stand-in for Google Sign-In's SignInHubHelper: reads the result the sign-in screen returns.
package c.d.b.c.b.a.e.d;

import android.content.Intent;
import android.util.Log;

import c.d.b.c.b.a.e.c_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

public final class h {
    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }

    /** the logger */
    public static final Logger a = new Logger();

    /** getSignInResultFromIntent */
    public static c_2 a(Intent data) {
        if (data == null) {
            return new c_2(null, new Status(8));
        }
        String email = data.getStringExtra(SignInHubActivity.ACCOUNT);
        if (email == null) {
            return new c_2(null, new Status(data.getIntExtra(SignInHubActivity.STATUS, 8)));
        }
        return new c_2(new GoogleSignInAccount(email, GoogleSignInOptions.r.q0(), data.getLongExtra(SignInHubActivity.EXPIRATION, 0)), Status.g);
    }
}
