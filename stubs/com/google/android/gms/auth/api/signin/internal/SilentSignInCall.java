// Stand-in for Google Sign-In's silent sign-in call: it succeeds for the account saved by an earlier sign-in
// while that account is still the one on this machine, else it answers SIGN_IN_REQUIRED (4).
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public class SilentSignInCall extends BaseImplementation.ApiMethodImpl<GoogleSignInResult> {
    private final Context context;

    public SilentSignInCall(GoogleApiClient client, Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    @Override
    public void run() {
        SavedSignInStore store = SavedSignInStore.getInstance(context);
        GoogleSignInAccount saved = store.savedAccount;
        if (saved != null && saved.email.equals(System.getProperty("google.account"))) {
            setResult(new GoogleSignInResult(store.save(saved.email), Status.RESULT_SUCCESS));
        } else {
            setResult(new GoogleSignInResult(null, new Status(4)));
        }
    }
}
