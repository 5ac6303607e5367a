/*
 * A row-backed view of one friends-list visibility status, read from the DataHolder column that
 * PlayerColumns names. freeze() copies the value into a FriendsListVisibilityEntity, and equality,
 * hashing and toString use that entity's static helpers. writeToParcel writes the same layout as
 * the entity without creating one.
 */
package app.games.model;

import android.annotation.SuppressLint;
import android.os.Parcel;

import app.games.internal.data.PlayerColumns;
import com.google.android.gms.common.data.DataHolder;
import app.util.ParcelUtils;

@SuppressLint({"ParcelCreator"})
public final class FriendsListVisibilityRef extends GameDataBuffer implements ParcelableEntity {
    public final PlayerColumns columns;

    public FriendsListVisibilityRef(DataHolder dataHolder, int row, PlayerColumns columns) {
        super(dataHolder, row);
        this.columns = columns;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object freeze() {
        return new FriendsListVisibilityEntity(this);
    }

    @Override
    public final int getFriendsListVisibilityStatus() {
        // The fallback status is 0.
        return getIntOrDefault(this.columns.visibilityColumn, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        return FriendsListVisibilityEntity.computeEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return FriendsListVisibilityEntity.computeHashCode(this);
    }

    @Override
    public final String toString() {
        return FriendsListVisibilityEntity.computeToString(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Reads the row once before the header is opened, so only the int write falls inside the
        // object.
        int visibilityStatus = getFriendsListVisibilityStatus();
        int beginHeader = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeInt(parcel, 1, visibilityStatus);
        ParcelUtils.finishObjectHeader(parcel, beginHeader);
    }
}
