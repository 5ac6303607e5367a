// Stand-in for Firebase Auth's FacebookAuthCredential: the Facebook access token.
package com.google.firebase.auth;

public class FacebookAuthCredential {
    public final String token;

    public FacebookAuthCredential(String token) {
        this.token = token;
    }
}
