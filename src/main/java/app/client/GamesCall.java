package app.client;

import android.os.RemoteException;

import app.games.internal.ConnectionManager;
import app.tasks.TaskSource;

/**
 * A call run on the connection to the games service; it completes the task source.
 */
public abstract class GamesCall<T> {
    public abstract void execute(ConnectionManager connectionManager, TaskSource<T> taskSource) throws RemoteException;
}
