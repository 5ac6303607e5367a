// Stand-in for Firebase Auth's FirebaseAuth: the signed-in user of this process, none until a sign-in.
package com.google.firebase.auth;

import c.d.c.j.s;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** the current user */
    public s f;

    public static FirebaseAuth getInstance() {
        return instance;
    }
}
