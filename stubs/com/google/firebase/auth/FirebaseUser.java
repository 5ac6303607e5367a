// Stand-in for Firebase Auth's FirebaseUser: a guest or not, whose profile can change.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract boolean isAnonymous();

    public abstract Task<Void> updateProfile(UserProfileChangeRequest request);
}
