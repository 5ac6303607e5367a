// Stand-in for Firebase Auth's user: its info holds the uid and the display name.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

public class DefaultFirebaseUser extends FirebaseUser {
    public static class Info {
        public final String uid;
        public String displayName;

        Info(String uid, String displayName) {
            this.uid = uid;
            this.displayName = displayName;
        }
    }

    public final DefaultFirebaseUser.Info userInfo;
    public final boolean anonymous;

    public DefaultFirebaseUser(String uid, String displayName, boolean anonymous) {
        userInfo = new DefaultFirebaseUser.Info(uid, displayName);
        this.anonymous = anonymous;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        userInfo.displayName = request.removeDisplayName ? null : request.displayName;
        return Task.done(null);
    }
}
