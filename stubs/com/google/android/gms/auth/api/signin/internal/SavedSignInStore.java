// Stand-in for Google Sign-In's saved sign-in storage, kept in the app's own preferences as the real one is.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SavedSignInStore {
    private final SharedPreferences prefs;
    /** the saved account */
    public GoogleSignInAccount savedAccount;
    /** the options it was signed in with */
    public GoogleSignInOptions savedOptions;

    private SavedSignInStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email != null) {
            savedOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
            savedAccount = new GoogleSignInAccount(email, savedOptions.getScopes(), prefs.getLong("expiration", 0));
        }
    }

    public static SavedSignInStore getInstance(Context context) {
        return new SavedSignInStore(context);
    }

    /** Saves a signed-in account; its token is good for an hour. */
    public GoogleSignInAccount save(String email) {
        long expiration = System.currentTimeMillis() / 1000L + 3600;
        prefs.edit().putString("email", email).putLong("expiration", expiration).apply();
        savedOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        savedAccount = new GoogleSignInAccount(email, savedOptions.getScopes(), expiration);
        return savedAccount;
    }

    public void clear() {
        prefs.edit().clear().apply();
        savedAccount = null;
        savedOptions = null;
    }
}
