// Stand-in for Facebook's LoginResult (c.b.m0.u): its access token (a).
package c.b.m0;

import c.b.a_2;

public class u {
    public final a_2 a;

    public u(a_2 token) {
        a = token;
    }
}
