// Stand-in for Facebook's LoginManager: the Facebook user of this machine is named by the setting
// -Dfacebook.user="Name:id"; with none, the login is cancelled. The result comes back through the
// callback manager, as the SDK hands it back from its login screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private CallbackManagerImpl manager;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        manager = (CallbackManagerImpl) callbackManager;
        manager.callback = callback;
    }

    /** logIn */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String user = System.getProperty("facebook.user");
        int result = Activity.RESULT_CANCELED;
        if (user != null && user.contains(":")) {
            String[] parts = user.split(":", 2);
            AccessToken.current = new AccessToken(UUID.randomUUID().toString(), parts[1], parts[0]);
            result = Activity.RESULT_OK;
        }
        final int resultCode = result;
        final CallbackManagerImpl target = manager;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onActivityResult(64206, resultCode, null);
        });
    }
}
