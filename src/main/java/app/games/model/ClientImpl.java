package app.games.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.client.GamesApiClient;
import app.client.RemoteCallAdapter;
import app.common.api.CallSpec;
import app.common.api.RemoteCall;
import app.tasks.Task;

public class ClientImpl extends GamesApiClient {
    public ClientImpl(Context context, GamesApi.Options options) {
        super(context, options);
    }

    public ClientImpl(Activity activity, GamesApi.Options options) {
        super(activity, options);
    }

    public Task<Intent> getIntentTask() {
        RemoteCall call = IntentLauncher.INSTANCE;
        CallSpec.Builder builder = CallSpec.builder();
        builder.runner = new RemoteCallAdapter(call);
        return runCall(0, builder.build());
    }

    public void submitScore(String leaderboardId, long score) {
        ServiceCall serviceCall = new ServiceCall(leaderboardId, score);
        CallSpec.Builder builder = CallSpec.builder();
        builder.runner = new RemoteCallAdapter(serviceCall);
        runCall(1, builder.build());
    }
}
