// Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in account, its scopes and token expiry.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInAccount {
    public final String email;
    public final Set<Scope> grantedScopes;
    public long expirationTimeSecs;

    public GoogleSignInAccount(String email, List<Scope> scopes, long expirationTimeSecs) {
        this.email = email;
        this.grantedScopes = new HashSet<>(scopes);
        this.expirationTimeSecs = expirationTimeSecs;
    }
}
