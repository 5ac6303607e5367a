// Stand-in for Play Games' GameEntity: a game's 25 fields, written in its safe-parcel format (field ids 1-25).
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelUtils;

import java.util.Arrays;

public final class GameEntity implements Parcelable {
    private final Object[] fields;

    public GameEntity(String applicationId, String displayName, String primaryCategory, String secondaryCategory,
                      String description, String developerName, Uri iconImageUri, Uri hiResImageUri, Uri featuredImageUri,
                      boolean playEnabledGame, boolean instanceInstalled, String instancePackageName, int gameplayAclStatus,
                      int achievementTotalCount, int leaderboardCount, boolean realTimeEnabled, boolean turnBasedEnabled,
                      String iconImageUrl, String hiResImageUrl, String featuredImageUrl, boolean muted, boolean identitySharingConfirmed,
                      boolean snapshotsEnabled, String themeColor, boolean hasGamepadSupport) {
        fields = new Object[]{applicationId, displayName, primaryCategory, secondaryCategory, description, developerName,
                iconImageUri, hiResImageUri, featuredImageUri, playEnabledGame, instanceInstalled, instancePackageName,
                gameplayAclStatus, achievementTotalCount, leaderboardCount, realTimeEnabled, turnBasedEnabled, iconImageUrl,
                hiResImageUrl, featuredImageUrl, muted, identitySharingConfirmed, snapshotsEnabled, themeColor, hasGamepadSupport};
    }

    /** Writes each field under its id; PlayerEntity writes its own the same way. */
    static void writeFields(Parcel parcel, int[] ids, Object[] fields, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel);
        for (int n = 0; n < ids.length; n++) {
            Object value = fields[n];
            if (value instanceof String) ParcelUtils.writeString(parcel, ids[n], (String) value);
            else if (value instanceof Integer) ParcelUtils.writeInt(parcel, ids[n], (Integer) value);
            else if (value instanceof Long) ParcelUtils.writeLong(parcel, ids[n], (Long) value);
            else if (value instanceof Boolean) ParcelUtils.writeBoolean(parcel, ids[n], (Boolean) value);
            else ParcelUtils.writeParcelable(parcel, ids[n], (Parcelable) value, flags, false);
        }
        ParcelUtils.finishObjectHeader(parcel, header);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int[] ids = new int[fields.length];
        for (int n = 0; n < ids.length; n++) ids[n] = n + 1;
        writeFields(parcel, ids, fields, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GameEntity && Arrays.equals(fields, ((GameEntity) other).fields);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields);
    }

    @Override
    public String toString() {
        return "GameEntity" + Arrays.toString(fields);
    }
}
