package app.client;

import android.os.RemoteException;

import app.common.api.RemoteCall;
import app.games.internal.ConnectionManager;
import app.tasks.TaskSource;

/**
 * Runs a RemoteCall as a GamesCall.
 */
public final class RemoteCallAdapter<T> extends GamesCall<T> {
    public final RemoteCall call;

    public RemoteCallAdapter(RemoteCall call) {
        this.call = call;
    }

    @Override
    public void execute(ConnectionManager connectionManager, TaskSource<T> taskSource) throws RemoteException {
        call.run(connectionManager, taskSource);
    }
}
