package app.games.model;

import android.os.RemoteException;
import android.view.View;

import app.client.GamesCall;
import app.games.internal.ConnectionManager;
import app.tasks.TaskSource;

public final class SetViewTask extends GamesCall<Void> {
    public final View view;

    public SetViewTask(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void execute(ConnectionManager connectionManager, TaskSource<Void> taskCompletionSource) throws RemoteException {
        connectionManager.setPopupView(this.view);
        taskCompletionSource.task.setResult(null);
    }
}
