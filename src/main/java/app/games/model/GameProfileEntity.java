package app.games.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.internal.ToStringHelper;
import app.games.internal.GamesApiBase;
import app.util.ParcelUtils;

import java.util.Arrays;

/**
 * A frozen ProfileInfo.
 */
public final class GameProfileEntity extends GamesApiBase implements ProfileInfo {
    public static final Parcelable.Creator<GameProfileEntity> CREATOR = new GameProfileEntityCreator();
    public final int rank;
    public final String category;
    public final String summary;
    public final String displayTitle;

    public GameProfileEntity(ProfileInfo profileInfo) {
        this(profileInfo.getRank(), profileInfo.getCategory(), profileInfo.getSummary(), profileInfo.getDisplayTitle());
    }

    public GameProfileEntity(int rank, String category, String summary, String displayTitle) {
        this.rank = rank;
        this.category = category;
        this.summary = summary;
        this.displayTitle = displayTitle;
    }

    public static boolean computeEquals(ProfileInfo profileInfo, Object obj) {
        if (!(obj instanceof ProfileInfo)) {
            return false;
        }
        ProfileInfo other = (ProfileInfo) obj;
        return other.getRank() == profileInfo.getRank() && ParcelUtils.equal(other.getCategory(), profileInfo.getCategory())
                && ParcelUtils.equal(other.getSummary(), profileInfo.getSummary()) && ParcelUtils.equal(other.getDisplayTitle(), profileInfo.getDisplayTitle());
    }

    public static int computeHashCode(ProfileInfo profileInfo) {
        return Arrays.hashCode(new Object[]{profileInfo.getRank(), profileInfo.getCategory(), profileInfo.getSummary(), profileInfo.getDisplayTitle()});
    }

    public static String computeToString(ProfileInfo profileInfo) {
        ToStringHelper helper = ParcelUtils.toStringHelper(profileInfo);
        helper.add("Rank", profileInfo.getRank());
        helper.add("Category", profileInfo.getCategory());
        helper.add("Summary", profileInfo.getSummary());
        helper.add("DisplayTitle", profileInfo.getDisplayTitle());
        return helper.toString();
    }

    @Override
    public Object freeze() {
        return this;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public String getDisplayTitle() {
        return displayTitle;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public boolean equals(Object obj) {
        return computeEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return computeHashCode(this);
    }

    @Override
    public String toString() {
        return computeToString(this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeInt(parcel, 1, rank);
        ParcelUtils.writeString(parcel, 2, category);
        ParcelUtils.writeString(parcel, 3, summary);
        ParcelUtils.writeString(parcel, 4, displayTitle);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
