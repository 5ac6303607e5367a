// Stand-in for Facebook's CallbackManagerImpl: hands a login's activity result to the callback.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class CallbackManagerImpl implements CallbackManager {
    public FacebookCallback callback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) return false;
        if (resultCode == Activity.RESULT_OK && AccessToken.current != null) {
            callback.onSuccess(new LoginResult(AccessToken.current));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
