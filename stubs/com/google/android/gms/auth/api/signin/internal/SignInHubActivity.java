// Stand-in for Google Sign-In's sign-in screen. It signs in the Google account of this machine,
// named by the system property "google.account"; with none named, the sign-in fails as a cancelled one does.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInHubActivity extends Activity {
    public static final String ACCOUNT = "googleSignInAccount";
    public static final String STATUS = "googleSignInStatus";
    public static final String EXPIRATION = "googleSignInExpiration";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("google.account");
        Intent data = new Intent();
        if (account == null || account.isEmpty()) {
            data.putExtra(STATUS, 12501);
            setResult(RESULT_CANCELED, data);
        } else {
            GoogleSignInAccount signedIn = SavedSignInStore.getInstance(this).save(account);
            data.putExtra(ACCOUNT, signedIn.email);
            data.putExtra(EXPIRATION, signedIn.expirationTimeSecs);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
