/*
 * Rebuilds a BinderBundle from a parcel laid out as tagged fields. The object header gives the end
 * position, and each field is read by its id. Unknown fields are skipped, and fields that never
 * appear stay null.
 */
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

        int end = ParcelUtils.validateObjectHeader(parcel);
        Bundle bundle = null;
        IBinder binder = null;

        while (parcel.dataPosition() < end)
        {

            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. For example,
            // header 0x00080002 gives id 2 and is read as the binder.
            switch ((char) header)
            {

                case 1:
                    bundle = ParcelUtils.createBundle(parcel, header);
                    break;

                case 2:
                    binder = ParcelUtils.readIBinder(parcel, header);
                    break;

                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;

            }

        }

        ParcelUtils.ensureAtEnd(parcel, end);
        return new BinderBundle(bundle, binder);

    }

    @Override
    public final Object[] newArray(int size)
    {
        return new BinderBundle[size];
    }


}
