// Stand-in for Firebase Auth's FacebookAuthCredential (c.d.c.j.g_2): the Facebook access token.
package c.d.c.j;

public class g_2 {
    public final String token;

    public g_2(String token) {
        this.token = token;
    }
}
