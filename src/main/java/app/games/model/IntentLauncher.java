/*
 * A stateless remote call that asks the connected games service for the all-leaderboards Intent
 * and completes the caller's task with it.
 */
package app.games.model;

import android.content.Intent;
import android.os.RemoteException;

import app.common.api.RemoteCall;
import app.games.internal.ConnectionManager;
import app.games.internal.GamesService;
import app.tasks.TaskSource;

public final class IntentLauncher implements RemoteCall {
    /**
     * The call holds no fields, so one shared instance serves every use.
     */
    public static final RemoteCall INSTANCE = new IntentLauncher();

    @Override
    public final void run(Object client, Object source) throws RemoteException {
        ConnectionManager manager = (ConnectionManager) client;
        TaskSource taskSource = (TaskSource) source;
        Intent intent = ((GamesService) manager.getService()).getAllLeaderboardsIntent();
        // The Intent becomes the task's result, and the call completes no other way.
        taskSource.task.setResult(intent);
    }
}
