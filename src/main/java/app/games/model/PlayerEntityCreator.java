package app.games.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.games.internal.data.PlayerGameInfo;
import com.google.android.gms.games.PlayerEntity;
import app.util.ParcelUtils;

/**
 * Rebuilds a PlayerEntity from its field-tagged parcel form. Ids not handled here, such as 10 to
 * 13, 17, 26 to 28, 30 to 32 and 34, are skipped without error.
 */
public class PlayerEntityCreator implements Parcelable.Creator {
    /**
     * Overrides Parcelable.Creator.createFromParcel with a narrower return type.
     */
    public PlayerEntity createFromParcel(Parcel parcel) {
        // Sets the end offset that bounds the field loop.
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        String playerId = null;
        String displayName = null;
        Uri iconImageUri = null;
        Uri hiResImageUri = null;
        String iconImageUrl = null;
        String hiResImageUrl = null;
        String title = null;
        PlayerGameInfo gameInfo = null;
        TimeRange timeRange = null;
        String gamerTag = null;
        String name = null;
        Uri bannerImageLandscapeUri = null;
        String bannerImageLandscapeUrl = null;
        Uri bannerImagePortraitUri = null;
        String bannerImagePortraitUrl = null;
        GameProfileEntity gameProfileEntity = null;
        // Timestamps and the circle flag default to 0 and the booleans to false when their fields
        // are missing.
        long lastPlayedWithTimestamp = 0;
        long retrievedTimestamp = 0;
        int isInCircles = 0;
        boolean isProfileVisible = false;
        boolean hasDebugAccess = false;
        // Nested objects and URIs stay null unless their field is present.
        FriendsListVisibilityEntity friendsListVisibilityEntity = null;
        // The achievement total defaults to -1, not 0, so a missing count can be told apart from a
        // count of zero.
        long totalUnlockedAchievement = -1;
        while (parcel.dataPosition() < readHeaderEnd) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, so the cases match on small ids only.
            switch ((char) header) {
                case 1:
                    playerId = ParcelUtils.createString(parcel, header);
                    break;
                case 2:
                    displayName = ParcelUtils.createString(parcel, header);
                    break;
                case 3:
                    // Uri fields are read through Uri.CREATOR; a null written by the sender stays
                    // null.
                    iconImageUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    hiResImageUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    retrievedTimestamp = ParcelUtils.readLong(parcel, header);
                    break;
                case 6:
                    isInCircles = ParcelUtils.readInt(parcel, header);
                    break;
                case 7:
                    lastPlayedWithTimestamp = ParcelUtils.readLong(parcel, header);
                    break;
                case 8:
                    iconImageUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 9:
                    hiResImageUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 14:
                    title = ParcelUtils.createString(parcel, header);
                    break;
                case 15:
                    gameInfo = ParcelUtils.createParcelable(parcel, header, PlayerGameInfo.CREATOR);
                    break;
                case 16:
                    timeRange = ParcelUtils.createParcelable(parcel, header, TimeRange.CREATOR);
                    break;
                case 18:
                    isProfileVisible = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 19:
                    hasDebugAccess = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 20:
                    gamerTag = ParcelUtils.createString(parcel, header);
                    break;
                case 21:
                    name = ParcelUtils.createString(parcel, header);
                    break;
                case 22:
                    bannerImageLandscapeUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 23:
                    bannerImageLandscapeUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 24:
                    bannerImagePortraitUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 25:
                    bannerImagePortraitUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 29:
                    totalUnlockedAchievement = ParcelUtils.readLong(parcel, header);
                    break;
                case 33:
                    // Nested profile and visibility objects are read by their own creators inside
                    // this object's bounds.
                    gameProfileEntity = ParcelUtils.createParcelable(parcel, header, GameProfileEntity.CREATOR);
                    break;
                case 35:
                    friendsListVisibilityEntity = ParcelUtils.createParcelable(parcel, header, FriendsListVisibilityEntity.CREATOR);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the fields did not end exactly at the object's end offset.
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        // The argument order follows the PlayerEntity constructor, not the field numbers. For
        // example, retrievedTimestamp (field 5) comes before isInCircles (6) and
        // lastPlayedWithTimestamp (7).
        return new PlayerEntity(playerId, displayName, iconImageUri, hiResImageUri, retrievedTimestamp, isInCircles, lastPlayedWithTimestamp, iconImageUrl, hiResImageUrl, title, gameInfo, timeRange, isProfileVisible, hasDebugAccess, gamerTag, name, bannerImageLandscapeUri, bannerImageLandscapeUrl, bannerImagePortraitUri, bannerImagePortraitUrl, totalUnlockedAchievement, gameProfileEntity, friendsListVisibilityEntity);
    }

    @Override
    public Object[] newArray(int size) {
        return new PlayerEntity[size];
    }
}
