// Stand-in for Google Sign-In's GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SavedSignInStore;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    /** converts a sign-in result to its account */
    public static final PendingResultUtil.ResultConverter<GoogleSignInResult, GoogleSignInAccount> RESULT_CONVERTER = result -> result.signInAccount;

    /** application context */
    public final Context mContext;
    /** the options asked for */
    public final Object apiOptions;
    /** the API client */
    public final GoogleApiClient apiClient = new GoogleApiClient();

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.mContext = context.getApplicationContext();
        this.apiOptions = options;
    }

    /** the sign-in implementation: 1, Google Play services are here (3 would skip the silent sign-in) */
    public int getImplementationType() {
        return 1;
    }

    public Intent getSignInIntent() {
        return new Intent(mContext, SignInHubActivity.class);
    }

    /** forgets the saved account */
    public Task<Void> signOut() {
        SavedSignInStore.getInstance(mContext).clear();
        return Task.done(null);
    }
}
