// Stand-in for Firebase Auth's FirebaseAuth: the signed-in user of this process, none until a sign-in;
// a guest (anonymous) sign-in, or one with a Facebook credential. Its tasks complete at once.
package com.google.firebase.auth;

import c.d.b.c.l.i;
import c.d.c.j.g_2;
import c.d.c.j.k0.m0;
import c.d.c.j.s;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** the current user */
    public s f;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** signInAnonymously: a guest with no name yet */
    public i<Object> c() {
        f = new m0(UUID.randomUUID().toString(), null, true);
        return i.done(f);
    }

    /** signInWithCredential: the Facebook user of the token */
    public i<Object> d(g_2 credential) {
        if (credential.token == null) {
            i<Object> failed = new i<>();
            failed.complete(false, null);
            return failed;
        }
        f = new m0("fb:" + credential.token, null, false);
        return i.done(f);
    }
}
