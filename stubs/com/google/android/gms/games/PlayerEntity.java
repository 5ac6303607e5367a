// Stand-in for Play Games' PlayerEntity: a player's fields, written in its safe-parcel format (its field ids).
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.games.internal.data.PlayerGameInfo;
import app.games.model.FriendsListVisibilityEntity;
import app.games.model.GameProfileEntity;
import app.games.model.TimeRange;

import java.util.Arrays;

public final class PlayerEntity implements Parcelable {
    private static final int[] IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24, 25, 29, 33, 35};
    private final Object[] fields;

    public PlayerEntity(String playerId, String displayName, Uri iconImageUri, Uri hiResImageUri, long retrievedTimestamp,
                        int isInCircles, long lastPlayedWithTimestamp, String iconImageUrl, String hiResImageUrl, String title,
                        PlayerGameInfo mostRecentGameInfo, TimeRange levelInfo, boolean isProfileVisible, boolean hasDebugAccess,
                        String gamerTag, String name, Uri bannerImageLandscapeUri, String bannerImageLandscapeUrl,
                        Uri bannerImagePortraitUri, String bannerImagePortraitUrl, long totalUnlockedAchievement,
                        GameProfileEntity relationshipInfo, FriendsListVisibilityEntity currentPlayerInfo) {
        fields = new Object[]{playerId, displayName, iconImageUri, hiResImageUri, retrievedTimestamp, isInCircles,
                lastPlayedWithTimestamp, iconImageUrl, hiResImageUrl, title, mostRecentGameInfo, levelInfo, isProfileVisible,
                hasDebugAccess, gamerTag, name, bannerImageLandscapeUri, bannerImageLandscapeUrl, bannerImagePortraitUri,
                bannerImagePortraitUrl, totalUnlockedAchievement, relationshipInfo, currentPlayerInfo};
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        GameEntity.writeFields(parcel, IDS, fields, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlayerEntity && Arrays.equals(fields, ((PlayerEntity) other).fields);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields);
    }

    @Override
    public String toString() {
        return "PlayerEntity" + Arrays.toString(fields);
    }
}
