package app.games.model;

import android.content.Context;
import android.view.View;

import app.client.GamesApiClient;
import app.tasks.Task;

public class ViewClient extends GamesApiClient {
    public ViewClient(Context context, GamesApi.Options options) {
        super(context, options);
    }

    public Task<Void> showPopupFor(View view) {
        return runCall(1, new SetViewTask(view));
    }
}
