// Stand-in for Firebase Auth's FirebaseAuth: the signed-in user of this process, none until a sign-in;
// a guest (anonymous) sign-in, or one with a Facebook credential. Its tasks complete at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** the current user */
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** a guest with no name yet */
    public Task<Object> signInAnonymously() {
        currentUser = new DefaultFirebaseUser(UUID.randomUUID().toString(), null, true);
        return Task.done(currentUser);
    }

    /** the Facebook user of the token */
    public Task<Object> signInWithCredential(FacebookAuthCredential credential) {
        if (credential.token == null) {
            Task<Object> failed = new Task<>();
            failed.complete(false, null);
            return failed;
        }
        currentUser = new DefaultFirebaseUser("fb:" + credential.token, null, false);
        return Task.done(currentUser);
    }
}
