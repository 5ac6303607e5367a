// Stand-in for Facebook's CallbackManager (c.b.f_2).
package c.b;

public interface f_2 {
}
