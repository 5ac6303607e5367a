/*
 * An immutable holder of a single friends-list visibility status. Its static computeEquals,
 * computeHashCode and computeToString work only through getFriendsListVisibilityStatus(), so
 * FriendsListVisibilityRef uses them too, and an entity equals a ref whose row holds the same
 * status. writeToParcel writes the status as field 1 inside an object header.
 */
package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.internal.ToStringHelper;
import app.games.internal.GamesApiBase;
import app.util.ParcelUtils;

import java.util.Arrays;

public final class FriendsListVisibilityEntity extends GamesApiBase implements ParcelableEntity {

    public static final Parcelable.Creator<FriendsListVisibilityEntity> CREATOR = new IntValueCreator();
    /**
     * The only state, so equality, hashing and parceling all depend on this value alone.
     */
    public final int visibilityStatus;

    public FriendsListVisibilityEntity(ParcelableEntity friendsListVisibilityEntity) {
        // Copies the status once, so later changes to the source do not affect this object.
        this.visibilityStatus = friendsListVisibilityEntity.getFriendsListVisibilityStatus();
    }

    public FriendsListVisibilityEntity(int visibilityStatus) {
        this.visibilityStatus = visibilityStatus;
    }

    public static int computeHashCode(ParcelableEntity friendsListVisibilityEntity) {
        // The status is boxed into a one-element array, giving 31 + status; for example, status 2
        // hashes to 33.
        return Arrays.hashCode(new Object[]{friendsListVisibilityEntity.getFriendsListVisibilityStatus()});
    }

    public static boolean computeEquals(ParcelableEntity friendsListVisibilityEntity, Object obj) {
        // This check comes before the identity test, so null and unrelated types return false.
        if (!(obj instanceof ParcelableEntity)) {
            return false;
        }
        if (obj == friendsListVisibilityEntity) {
            return true;
        }
        return ((ParcelableEntity) obj).getFriendsListVisibilityStatus() == friendsListVisibilityEntity.getFriendsListVisibilityStatus();
    }

    public static String computeToString(ParcelableEntity friendsListVisibilityEntity) {
        ToStringHelper helper = ParcelUtils.toStringHelper(friendsListVisibilityEntity);
        helper.add("FriendsListVisibilityStatus", friendsListVisibilityEntity.getFriendsListVisibilityStatus());
        return helper.toString();
    }

    @Override
    public final Object freeze() {
        // Returns itself rather than a copy, because the single final int cannot change.
        return this;
    }

    @Override
    public final int getFriendsListVisibilityStatus() {
        return this.visibilityStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        return computeEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return computeHashCode(this);
    }

    @Override
    public final String toString() {
        return computeToString(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelUtils.beginObjectHeader(parcel);
        // Field id 1 carries the status, and the header call before it and the finish call after
        // it frame the object.
        ParcelUtils.writeInt(parcel, 1, this.visibilityStatus);
        ParcelUtils.finishObjectHeader(parcel, beginHeader);
    }
}
