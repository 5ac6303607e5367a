// Stand-in for Play Games' GamesClient: where its pop-ups show, handed on to app.games' ViewClient,
// which sends the position to the service (e_2). Nothing is drawn here.
package c.d.b.c.h;

import android.view.View;

import app.games.model.SetIntTask;
import app.games.model.ViewClient;

import c.d.b.c.l.i;

public class f_2 {
    private final ViewClient client;

    f_2(ViewClient client) {
        this.client = client;
    }

    /** setViewForPopups */
    public i<Void> f(View view) {
        return client.showPopupFor(view);
    }

    /** a write to the service: setGravityForPopups inlined as doWrite(1, its call) */
    public i<Void> e(int kind, e0 call) {
        return client.runCall(kind, new SetIntTask(call.gravity));
    }
}
