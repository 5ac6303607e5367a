// Stand-in for Facebook's FacebookException (c.b.j).
package c.b;

public class j extends RuntimeException {
    public j(String message) {
        super(message);
    }
}
