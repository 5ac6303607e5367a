package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class ScoreRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        ScoreSummary scoreSummary = null;
        ScoreSummary scoreSummary2 = null;
        long j2 = 0;
        long j3 = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    j3 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 2:
                    j2 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 3:
                    scoreSummary2 = ParcelUtils.createParcelable(parcel, readInt, ScoreSummary.CREATOR);
                    break;
                case 4:
                    scoreSummary = ParcelUtils.createParcelable(parcel, readInt, ScoreSummary.CREATOR);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        return new TimeRange(j3, j2, scoreSummary2, scoreSummary);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimeRange[i];
    }
}
