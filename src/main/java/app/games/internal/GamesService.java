package app.games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play Games service's binder interface (IGamesService).
 */
public interface GamesService extends IInterface {
    void submitScore(GamesCallbacks clientToken, String leaderboardId, long score, String scoreTag) throws RemoteException;

    void loadGamesInfo(GamesCallbacks clientToken) throws RemoteException;

    Intent getAllLeaderboardsIntent() throws RemoteException;

    void setSessionId(long gcmId) throws RemoteException;

    void connectWithBinder(GamesCallbacks clientToken, String packageName, IBinder iBinder, Bundle bundle) throws RemoteException;

    Bundle getBundleExtras() throws RemoteException;

    Intent getPlayerSearchIntent() throws RemoteException;

    void disconnect() throws RemoteException;

    void setSessionTimeout(GamesClient client, long timeout) throws RemoteException;

    void setMuted(GamesCallbacks clientToken, boolean muteGameAudio) throws RemoteException;

    void setPopupWindowInfo(IBinder windowToken, Bundle windowInfo) throws RemoteException;
}
