// Stand-in for Facebook's AccessToken (c.b.a_2): the token (g) of the signed-in Facebook user.
package c.b;

public class a_2 {
    public static a_2 current;

    public final String g;
    public final String userId;
    public final String userName;

    public a_2(String token, String userId, String userName) {
        g = token;
        this.userId = userId;
        this.userName = userName;
    }

    /** getCurrentAccessToken */
    public static a_2 f() {
        return current;
    }
}
