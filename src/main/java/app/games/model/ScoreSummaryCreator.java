package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import support.util.ParcelUtils;

public final class ScoreSummaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long j = 0;
        int readHeaderEnd = ParcelUtils.readHeaderEnd(parcel);
        long j2 = 0;
        int i = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = ParcelUtils.readIntField(parcel, readInt);
                    break;
                case 2:
                    j2 = ParcelUtils.readLongField(parcel, readInt);
                    break;
                case 3:
                    j = ParcelUtils.readLongField(parcel, readInt);
                    break;
                default:
                    ParcelUtils.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.validateEnd(parcel, readHeaderEnd);
        return new ScoreSummary(i, j2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScoreSummary[i];
    }
}
