// Stand-in for Google Sign-In's GoogleSignIn: the account saved on this machine, its scopes, and the client.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.internal.SavedSignInStore;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;

public final class GoogleSignIn {
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return SavedSignInStore.getInstance(context).savedAccount;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope[] scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
