package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class GameProfileEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 2:
                    str = ParcelUtils.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = ParcelUtils.createString(parcel, readInt);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        return new GameProfileEntity(i, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GameProfileEntity[i];
    }
}
