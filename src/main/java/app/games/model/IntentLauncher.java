package app.games.model;

import android.content.Intent;
import android.os.RemoteException;

import app.common.api.RemoteCall;
import app.games.internal.ConnectionManager;
import app.games.internal.GamesService;
import app.tasks.TaskSource;

public final class IntentLauncher implements RemoteCall {
    public static final RemoteCall INSTANCE = new IntentLauncher();

    @Override
    public final void run(Object obj, Object obj2) throws RemoteException {
        ConnectionManager manager = (ConnectionManager) obj;
        TaskSource taskSource = (TaskSource) obj2;
        Intent intent = ((GamesService) manager.getService()).getAllLeaderboardsIntent();
        taskSource.task.setResult(intent);
    }
}
