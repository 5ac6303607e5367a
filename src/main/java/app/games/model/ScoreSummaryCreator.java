package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class ScoreSummaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long j = 0;
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        long j2 = 0;
        int i = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 2:
                    j2 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 3:
                    j = ParcelUtils.readLong(parcel, readInt);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        return new ScoreSummary(i, j2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScoreSummary[i];
    }
}
