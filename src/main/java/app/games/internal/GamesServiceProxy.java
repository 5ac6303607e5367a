/*
 * Sends games service requests across a Binder by writing each call's arguments into a parcel in a
 * fixed order and sending it under a numeric transaction code. Calls without a result pass the
 * parcel to transact. Calls that return a value use transactAndReadReply, read a typed parcelable
 * from the reply and then recycle that reply. In each method the order of writes has to match what
 * the remote side reads for that code, so reordering or adding writes changes the message.
 */
package app.games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.shared.ipc.ParcelHelper;
import app.shared.ipc.ProxyBase;

/**
 * Proxy for playing games service on the remote end.
 *
 *
 */
public final class GamesServiceProxy extends ProxyBase implements GamesService
{

    public GamesServiceProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.games.internal.IGamesService");
    }

    @Override
    public final void submitScore(GamesCallbacks clientToken,
                                  String leaderboardId, long score, String scoreTag) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        // The callbacks are not sent for this call; a null interface is written instead.
        ParcelHelper.writeTypedParcelable(parcel, null);
        // The leaderboard id, score and tag follow the null interface in that order.
        parcel.writeString(leaderboardId);
        parcel.writeLong(score);
        parcel.writeString(scoreTag);
        transact(7002, parcel);

    }

    @Override
    public final void loadGamesInfo(GamesCallbacks clientToken) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedParcelable(parcel, clientToken);
        transact(5002, parcel);

    }

    @Override
    public final Intent getAllLeaderboardsIntent() throws RemoteException
    {

        // The reply parcel is recycled right after the Intent is read from it, so nothing may read
        // from it afterward.
        Parcel parcel = transactAndReadReply(9005, obtainParcel());
        Intent intent = ParcelHelper.readTypedParcelable(parcel, Intent.CREATOR);
        parcel.recycle();
        return intent;

    }

    @Override
    public final void setSessionId(long gcmId) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        parcel.writeLong(gcmId);
        transact(5001, parcel);

    }

    @Override
    public final void connectWithBinder(GamesCallbacks clientToken,
                                        String packageName, IBinder iBinder, Bundle bundle) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedParcelable(parcel, clientToken);
        parcel.writeString(packageName);
        parcel.writeStrongBinder(iBinder);
        // The 1 marks the bundle as present before its contents are written. The bundle must not
        // be null, since writeToParcel is called on it directly.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        transact(5024, parcel);

    }

    @Override
    public final Bundle getBundleExtras() throws RemoteException
    {

        Parcel parcel = transactAndReadReply(5004, obtainParcel());
        Bundle bundle = ParcelHelper.readTypedParcelable(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;

    }

    @Override
    public final Intent getPlayerSearchIntent() throws RemoteException
    {

        Parcel parcel = transactAndReadReply(9003, obtainParcel());
        Intent intent = ParcelHelper.readTypedParcelable(parcel, Intent.CREATOR);
        parcel.recycle();
        return intent;

    }

    @Override
    public final void disconnect() throws RemoteException
    {

        transact(5006, obtainParcel());

    }

    @Override
    public final void setSessionTimeout(GamesClient client,
                                        long timeout) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        // Unlike the other calls, this one writes a GamesClient rather than a GamesCallbacks.
        ParcelHelper.writeTypedParcelable(parcel, client);
        parcel.writeLong(timeout);
        transact(15501, parcel);

    }

    @Override
    public final void setMuted(GamesCallbacks clientToken,
                               boolean muteGameAudio) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedParcelable(parcel, clientToken);
        // The boolean goes over the wire as an int: 1 for muted and 0 otherwise.
        parcel.writeInt(muteGameAudio ? 1 : 0);
        transact(6001, parcel);

    }

    @Override
    public final void setPopupWindowInfo(IBinder windowToken,
                                         Bundle windowInfo) throws RemoteException
    {

        Parcel parcel = obtainParcel();
        // The token goes first as a raw binder, followed by the bundle that PopupWindowTracker
        // builds from its WindowInfo.
        parcel.writeStrongBinder(windowToken);
        ParcelHelper.writeOptionalParcelable(parcel, windowInfo);
        transact(5005, parcel);

    }


}
