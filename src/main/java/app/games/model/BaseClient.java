package app.games.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.client.GamesApiClient;
import app.tasks.Task;

public abstract class BaseClient extends GamesApiClient {
    public BaseClient(Context context, GamesApi.Options options) {
        super(context, options);
    }

    public BaseClient(Activity activity, GamesApi.Options options) {
        super(activity, options);
    }

    public abstract Task<Intent> getIntentTask();

    public abstract void setAccountName(String accountName);
}
