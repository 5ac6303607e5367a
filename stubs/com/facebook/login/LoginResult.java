// Stand-in for Facebook's LoginResult: its access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    public final AccessToken accessToken;

    public LoginResult(AccessToken token) {
        accessToken = token;
    }
}
