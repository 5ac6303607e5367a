package app.client;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import app.common.api.CallSpec;
import app.games.internal.ConnectionManager;
import app.games.model.GamesApi;
import app.tasks.Task;
import app.tasks.TaskSource;

/**
 * A client of the games service: runs its calls on the connection its options name.
 * Kind 0 is a read, 1 a write; both run at once on the caller's thread.
 */
public class GamesApiClient {
    public final ConnectionManager connection;

    public GamesApiClient(Context context, GamesApi.Options options) {
        this.connection = new ConnectionManager(options.service);
    }

    public GamesApiClient(Activity activity, GamesApi.Options options) {
        this((Context) activity, options);
    }

    @SuppressWarnings("unchecked")
    public <T> Task<T> runCall(int kind, CallSpec spec) {
        return runCall(kind, (GamesCall<T>) spec.runner);
    }

    public <T> Task<T> runCall(int kind, GamesCall<T> call) {
        TaskSource<T> source = new TaskSource<>();
        try {
            call.execute(connection, source);
        } catch (RemoteException e) {
            ConnectionManager.logRemoteException(e);
            source.task.complete(false, null);
        }
        return source.task;
    }
}
