package app.games.model;

import android.os.RemoteException;

import app.client.GamesCall;
import app.games.internal.ConnectionManager;
import app.tasks.TaskSource;

public final class SetIntTask extends GamesCall<Void> {
    public final int value;

    public SetIntTask(int value) {
        super();
        this.value = value;
    }

    @Override
    public final void execute(ConnectionManager connectionManager, TaskSource<Void> taskCompletionSource) throws RemoteException {
        connectionManager.popupManager.windowInfo.value = value;
        taskCompletionSource.task.setResult(null);
    }
}
