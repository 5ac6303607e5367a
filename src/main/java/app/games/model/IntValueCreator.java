package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class IntValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        int visibilityStatus = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // only field 1 is read, every other field is skipped
            if ((65535 & header) != 1) {
                ParcelUtils.skipUnknownField(parcel, header);
            } else {
                visibilityStatus = ParcelUtils.readInt(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new FriendsListVisibilityEntity(visibilityStatus);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FriendsListVisibilityEntity[size];
    }
}
