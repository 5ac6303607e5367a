/*
 * A row-backed view that reads a player's rank, category, summary and display title from one row
 * of a DataHolder, using the column names held in a PlayerColumns. freeze() copies the row into a
 * GameProfileEntity, and equals, hashCode and toString use GameProfileEntity's static helpers, so
 * a buffer and a frozen entity with the same values compare equal.
 */
package app.games.model;

import android.annotation.SuppressLint;
import android.os.Parcel;

import app.games.internal.data.PlayerColumns;
import com.google.android.gms.common.data.DataHolder;

@SuppressLint({"ParcelCreator"})
public final class FriendsListVisibilityBuffer extends GameDataBuffer implements ProfileInfo {
    // Column-name mapping shared with the caller; every getter looks up its column through it.
    public final PlayerColumns columns;

    public FriendsListVisibilityBuffer(DataHolder dataHolder, int row, PlayerColumns columns) {
        super(dataHolder, row);
        this.columns = columns;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object freeze() {
        return new GameProfileEntity(this);
    }

    @Override
    public final int getRank() {
        // -1 is the fallback rank for this view, while GameProfileEntityCreator starts rank at 0
        // when the parcel has no rank field.
        return getIntOrDefault(this.columns.rankColumn, -1);
    }

    @Override
    public final boolean equals(Object obj) {
        return GameProfileEntity.computeEquals(this, obj);
    }

    @Override
    public final String getCategory() {
        return getStringOrNull(this.columns.categoryColumn);
    }

    @Override
    public final int hashCode() {
        return GameProfileEntity.computeHashCode(this);
    }

    @Override
    public final String getSummary() {
        return getStringOrNull(this.columns.summaryColumn);
    }

    @Override
    public final String getDisplayTitle() {
        return getStringOrNull(this.columns.displayTitleColumn);
    }

    @Override
    public final String toString() {
        return GameProfileEntity.computeToString(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Builds a GameProfileEntity first, so the parcel layout is whatever the entity writes.
        new GameProfileEntity(this).writeToParcel(parcel, flags);
    }
}
