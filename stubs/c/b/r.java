// Stand-in for Facebook's GraphRequest callback adapter (c.b.r) around a GraphJSONObjectCallback.
package c.b;

public class r {
    public final s.e_2 a;

    public r(s.e_2 callback) {
        a = callback;
    }
}
