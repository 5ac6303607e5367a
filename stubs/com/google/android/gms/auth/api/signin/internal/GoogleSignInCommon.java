// Stand-in for Google Sign-In's internal helper (its log tag is GoogleSignInCommon): reads the result the sign-in screen returns.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

public final class GoogleSignInCommon {
    public static final Logger logger = new Logger();

    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, new Status(8));
        }
        String email = data.getStringExtra(SignInHubActivity.ACCOUNT);
        if (email == null) {
            return new GoogleSignInResult(null, new Status(data.getIntExtra(SignInHubActivity.STATUS, 8)));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(email, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopes(), data.getLongExtra(SignInHubActivity.EXPIRATION, 0)), Status.RESULT_SUCCESS);
    }
}
