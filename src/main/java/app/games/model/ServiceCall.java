package app.games.model;

import android.os.RemoteException;

import app.common.api.RemoteCall;
import app.games.internal.ConnectionManager;
import app.games.internal.GamesService;

public final class ServiceCall implements RemoteCall {
    public final String id;
    public final long value;

    public ServiceCall(String str, long j) {
        this.id = str;
        this.value = j;
    }

    @Override
    public final void run(Object obj, Object obj2) throws RemoteException {
        String str = this.id;
        long j = this.value;
        ConnectionManager manager = (ConnectionManager) obj;
        try {
            ((GamesService) manager.getService()).submitScore(null, str, j, null);
        } catch (SecurityException e) {
            // a missing permission is silently ignored
        }
    }
}
