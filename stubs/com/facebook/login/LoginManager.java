// Stand-in for Facebook's LoginManager: the Facebook user of this machine is named by the setting
// -Dfacebook.user="Name:id"; with none, the login is cancelled. The result comes back through the
// callback manager, as the SDK hands it back from its login screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.b.a_2;
import c.b.f_2;
import c.b.h;
import c.b.l0.d_2;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private d_2 manager;

    /** getInstance */
    public static LoginManager a() {
        return instance;
    }

    /** registerCallback */
    public void f(f_2 callbackManager, h callback) {
        manager = (d_2) callbackManager;
        manager.callback = callback;
    }

    /** logIn */
    public void d(Activity activity, Collection<String> permissions) {
        String user = System.getProperty("facebook.user");
        int result = Activity.RESULT_CANCELED;
        if (user != null && user.contains(":")) {
            String[] parts = user.split(":", 2);
            a_2.current = new a_2(UUID.randomUUID().toString(), parts[1], parts[0]);
            result = Activity.RESULT_OK;
        }
        final int resultCode = result;
        final d_2 target = manager;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.a(64206, resultCode, null);
        });
    }
}
