/*
 * A remote call that submits one score value under an id to the connected games service, passing
 * null for the first and last arguments. A SecurityException from the service is caught, so the
 * call returns normally.
 */
package app.games.model;

import android.os.RemoteException;

import app.common.api.RemoteCall;
import app.games.internal.ConnectionManager;
import app.games.internal.GamesService;

public final class ServiceCall implements RemoteCall {
    /**
     * The id sent with the score; its meaning is set by the service.
     */
    public final String id;
    /**
     * The score value submitted, sent unchanged.
     */
    public final long value;

    public ServiceCall(String id, long value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final void run(Object client, Object taskSource) throws RemoteException {
        ConnectionManager manager = (ConnectionManager) client;
        try {
            ((GamesService) manager.getService()).submitScore(null, id, value, null);
        } catch (SecurityException e) {
            // a missing permission is silently ignored
        }
    }
}
