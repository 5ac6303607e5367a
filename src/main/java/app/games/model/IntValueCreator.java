package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class IntValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // only field 1 is read, every other field is skipped
            if ((65535 & readInt) != 1) {
                ParcelUtils.skipUnknownField(parcel, readInt);
            } else {
                i = ParcelUtils.readInt(parcel, readInt);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new FriendsListVisibilityEntity(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FriendsListVisibilityEntity[i];
    }
}
