/*
 * Receives incoming calls on the client side of the games interface and answers only one
 * transaction code, by replying with the held BinderBundle.
 */
package app.games.internal;

import android.os.Parcel;

import app.shared.ipc.ParcelHelper;
import app.shared.ipc.StubBase;

/**
 * Stub for client communicating with the Google Play services game service.
 *
 *
 */
public class GamesClientStub extends StubBase implements GamesClient
{

    public GamesClientStub()
    {
        super("com.google.android.gms.games.internal.IGamesClient");
    }

    @Override
    public final boolean dispatchTransaction(int num, Parcel data, Parcel reply, int flags)
    {

        boolean verdict;

        if (num == 1001)
        {

            // The cast assumes this stub is a GamesClientImpl; any other subclass throws
            // ClassCastException here.
            BinderBundle binderBundle = ((GamesClientImpl) this).binderBundle;
            reply.writeNoException();
            ParcelHelper.writeParcelableValue(reply, binderBundle);
            verdict = true;

        } else
        {

            // Every other code returns false without writing to reply.
            verdict = false;

        }
        return verdict;

    }

}
