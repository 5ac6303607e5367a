package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import support.util.ParcelUtils;

public final class GameProfileEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeaderEnd = ParcelUtils.readHeaderEnd(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = ParcelUtils.readIntField(parcel, readInt);
                    break;
                case 2:
                    str = ParcelUtils.readStringField(parcel, readInt);
                    break;
                case 3:
                    str2 = ParcelUtils.readStringField(parcel, readInt);
                    break;
                case 4:
                    str3 = ParcelUtils.readStringField(parcel, readInt);
                    break;
                default:
                    ParcelUtils.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.validateEnd(parcel, readHeaderEnd);
        return new GameProfileEntity(i, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GameProfileEntity[i];
    }
}
