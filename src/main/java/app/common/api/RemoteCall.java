package app.common.api;

import android.os.RemoteException;

/**
 * A call on the connected client (a ConnectionManager) that completes a TaskSource.
 */
public interface RemoteCall {
    void run(Object client, Object taskSource) throws RemoteException;
}
