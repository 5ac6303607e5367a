package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

/**
 * Parcelable creator for {@link BinderBundle}
 *
 *
 */
public final class BinderBundleCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {

        int readHeader = ParcelUtils.validateObjectHeader(parcel);
        Bundle outBundle = null;
        IBinder inBinder = null;

        while (parcel.dataPosition() < readHeader)
        {

            int accessVal = parcel.readInt();
            switch ((char) accessVal)
            {

                case 1:
                    outBundle = ParcelUtils.createBundle(parcel, accessVal);
                    break;

                case 2:
                    inBinder = ParcelUtils.readIBinder(parcel, accessVal);
                    break;

                default:
                    ParcelUtils.skipUnknownField(parcel, accessVal);
                    break;

            }

        }

        ParcelUtils.ensureAtEnd(parcel, readHeader);
        return new BinderBundle(outBundle, inBinder);

    }

    @Override
    public final Object[] newArray(int size)
    {
        return new BinderBundle[size];
    }


}
