// Stand-in for Google Sign-In's GoogleSignInOptions: what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {
    /** DEFAULT_GAMES_SIGN_IN */
    public static final GoogleSignInOptions r = new GoogleSignInOptions(new Scope("https://www.googleapis.com/auth/games_lite"));

    private final Scope[] scopes;
    /** account */
    public Account e;
    /** idTokenRequested */
    public boolean f;
    /** serverAuthCodeRequested */
    public boolean g;
    /** serverClientId */
    public String i;

    public GoogleSignInOptions(Scope... scopes) {
        this.scopes = scopes;
    }

    /** getScopeArray */
    public Scope[] b0() {
        return scopes.clone();
    }

    /** getScopes */
    public List<Scope> q0() {
        return Arrays.asList(scopes);
    }
}
