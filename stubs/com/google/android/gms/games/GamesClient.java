// Stand-in for Play Games' GamesClient: where its pop-ups show, handed on to app.games' ViewClient,
// which sends the position to the service (Games). Nothing is drawn here.
package com.google.android.gms.games;

import android.view.View;

import app.games.model.SetIntTask;
import app.games.model.ViewClient;

import com.google.android.gms.tasks.Task;

public class GamesClient {
    private final ViewClient client;

    GamesClient(ViewClient client) {
        this.client = client;
    }

    public Task<Void> setViewForPopups(View view) {
        return client.showPopupFor(view);
    }

    /** a write to the service: setGravityForPopups inlined as doWrite(1, its call) */
    public Task<Void> runTaskApiCall(int kind, SetGravityForPopupsCall call) {
        return client.runCall(kind, new SetIntTask(call.gravity));
    }
}
