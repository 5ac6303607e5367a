// Stand-in for Play Games' internal call that sets the gravity of its pop-ups (setGravityForPopups); f_2 runs it as app.games' SetIntTask.
package c.d.b.c.h;

public class e0 {
    public final int gravity;

    public e0(int gravity) {
        this.gravity = gravity;
    }
}
