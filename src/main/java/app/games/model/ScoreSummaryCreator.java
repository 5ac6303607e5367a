/*
 * Rebuilds a ScoreSummary from a header-framed parcel. Field 1 is the level (an int), 2 is the
 * minimum score and 3 is the maximum score (both longs). Unknown ids are skipped, and absent
 * fields stay 0.
 */
package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class ScoreSummaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Declaring this before the header is read has no effect, because only the loop assigns
        // it.
        long maxScore = 0;
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        long minScore = 0;
        int level = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int header = parcel.readInt();
            // Field ids sit in the low 16 bits of the header, which the char cast keeps.
            switch ((char) header) {
                case 1:
                    level = ParcelUtils.readInt(parcel, header);
                    break;
                case 2:
                    minScore = ParcelUtils.readLong(parcel, header);
                    break;
                case 3:
                    maxScore = ParcelUtils.readLong(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must end exactly at the offset taken from the object header.
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        return new ScoreSummary(level, minScore, maxScore);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScoreSummary[size];
    }
}
