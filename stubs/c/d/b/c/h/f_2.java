// Stand-in for Play Games' GamesClient: where its pop-ups would show. Nothing is drawn here.
package c.d.b.c.h;

import android.view.View;

import c.d.b.c.l.i;

public class f_2 {
    /** setViewForPopups */
    public i<Void> f(View view) {
        return i.done(null);
    }

    /** a write to the service: setGravityForPopups inlined as doWrite(1, its call) */
    public i<Void> e(int kind, e0 call) {
        return i.done(null);
    }
}
