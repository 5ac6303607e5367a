/*
 * Rebuilds a GameProfileEntity from a header-framed parcel. Each field header carries an id: 1 is
 * rank, 2 is category, 3 is summary and 4 is displayTitle. Unknown ids are skipped, and the loop
 * stops at the end offset from the object header.
 */
package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

public final class GameProfileEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the end position of this object, which bounds the loop below.
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        String category = null;
        String summary = null;
        String displayTitle = null;
        // Fields missing from the parcel keep these defaults: rank 0 and null strings.
        int rank = 0;
        while (parcel.dataPosition() < readHeaderEnd) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id.
            switch ((char) header) {
                case 1:
                    rank = ParcelUtils.readInt(parcel, header);
                    break;
                case 2:
                    category = ParcelUtils.createString(parcel, header);
                    break;
                case 3:
                    summary = ParcelUtils.createString(parcel, header);
                    break;
                case 4:
                    displayTitle = ParcelUtils.createString(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end.
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        return new GameProfileEntity(rank, category, summary, displayTitle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameProfileEntity[size];
    }
}
