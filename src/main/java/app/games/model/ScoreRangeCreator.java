/*
 * Rebuilds a TimeRange from a header-framed parcel. Field 1 is the start time, 2 is the end time,
 * and 3 and 4 are nested ScoreSummary objects read through ScoreSummary.CREATOR. Unknown field ids
 * are skipped, and absent fields stay 0 or null.
 */
package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class ScoreRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        ScoreSummary endPoint = null;
        ScoreSummary startPoint = null;
        long endTime = 0;
        long startTime = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    startTime = ParcelUtils.readLong(parcel, header);
                    break;
                case 2:
                    endTime = ParcelUtils.readLong(parcel, header);
                    break;
                case 3:
                    // The nested summary is read with its own header, and it advances the parcel
                    // position past that whole object.
                    startPoint = ParcelUtils.createParcelable(parcel, header, ScoreSummary.CREATOR);
                    break;
                case 4:
                    endPoint = ParcelUtils.createParcelable(parcel, header, ScoreSummary.CREATOR);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        // The constructor takes the times first and then the start and end summaries, which is not
        // the order of the field ids.
        return new TimeRange(startTime, endTime, startPoint, endPoint);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeRange[size];
    }
}
