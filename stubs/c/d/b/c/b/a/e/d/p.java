// Stand-in for Google Sign-In's saved sign-in storage, kept in the app's own preferences as the real one is.
package c.d.b.c.b.a.e.d;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class p {
    private final SharedPreferences prefs;
    /** the saved account */
    public GoogleSignInAccount b;
    /** the options it was signed in with */
    public GoogleSignInOptions c_4;

    private p(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email != null) {
            c_4 = GoogleSignInOptions.r;
            b = new GoogleSignInAccount(email, c_4.q0(), prefs.getLong("expiration", 0));
        }
    }

    /** getInstance */
    public static p b(Context context) {
        return new p(context);
    }

    /** Saves a signed-in account; its token is good for an hour. */
    public GoogleSignInAccount save(String email) {
        long expiration = System.currentTimeMillis() / 1000L + 3600;
        prefs.edit().putString("email", email).putLong("expiration", expiration).apply();
        c_4 = GoogleSignInOptions.r;
        b = new GoogleSignInAccount(email, c_4.q0(), expiration);
        return b;
    }

    public void clear() {
        prefs.edit().clear().apply();
        b = null;
        c_4 = null;
    }
}
