// Stand-in for Facebook's AccessToken: the token of the signed-in Facebook user.
package com.facebook;

public class AccessToken {
    public static AccessToken current;

    public final String token;
    public final String userId;
    public final String userName;

    public AccessToken(String token, String userId, String userName) {
        this.token = token;
        this.userId = userId;
        this.userName = userName;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }
}
