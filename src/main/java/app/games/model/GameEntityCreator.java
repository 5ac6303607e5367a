package app.games.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

import app.util.ParcelUtils;

public class GameEntityCreator implements Parcelable.Creator {

    @Override
    public GameEntity createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        String applicationId = null;
        String displayName = null;
        String primaryCategory = null;
        String secondaryCategory = null;
        String description = null;
        String developerName = null;
        Uri iconImageUri = null;
        Uri hiResImageUri = null;
        Uri featuredImageUri = null;
        String instancePackageName = null;
        String iconImageUrl = null;
        String hiResImageUrl = null;
        String featuredImageUrl = null;
        String themeColor = null;
        boolean playEnabledGame = false;
        boolean instanceInstalled = false;
        int gameplayAclStatus = 0;
        int achievementTotalCount = 0;
        int leaderboardCount = 0;
        boolean realTimeEnabled = false;
        boolean turnBasedEnabled = false;
        boolean muted = false;
        boolean identitySharingConfirmed = false;
        boolean snapshotsEnabled = false;
        boolean hasGamepadSupport = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    applicationId = ParcelUtils.createString(parcel, header);
                    break;
                case 2:
                    displayName = ParcelUtils.createString(parcel, header);
                    break;
                case 3:
                    primaryCategory = ParcelUtils.createString(parcel, header);
                    break;
                case 4:
                    secondaryCategory = ParcelUtils.createString(parcel, header);
                    break;
                case 5:
                    description = ParcelUtils.createString(parcel, header);
                    break;
                case 6:
                    developerName = ParcelUtils.createString(parcel, header);
                    break;
                case 7:
                    iconImageUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    hiResImageUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 9:
                    featuredImageUri = ParcelUtils.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 10:
                    playEnabledGame = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 11:
                    instanceInstalled = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 12:
                    instancePackageName = ParcelUtils.createString(parcel, header);
                    break;
                case 13:
                    gameplayAclStatus = ParcelUtils.readInt(parcel, header);
                    break;
                case 14:
                    achievementTotalCount = ParcelUtils.readInt(parcel, header);
                    break;
                case 15:
                    leaderboardCount = ParcelUtils.readInt(parcel, header);
                    break;
                case 16:
                    realTimeEnabled = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 17:
                    turnBasedEnabled = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 18:
                    iconImageUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 19:
                    hiResImageUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 20:
                    featuredImageUrl = ParcelUtils.createString(parcel, header);
                    break;
                case 21:
                    muted = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 22:
                    identitySharingConfirmed = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 23:
                    snapshotsEnabled = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 24:
                    themeColor = ParcelUtils.createString(parcel, header);
                    break;
                case 25:
                    hasGamepadSupport = ParcelUtils.readBoolean(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new GameEntity(applicationId, displayName, primaryCategory, secondaryCategory, description, developerName, iconImageUri, hiResImageUri, featuredImageUri, playEnabledGame, instanceInstalled, instancePackageName, gameplayAclStatus, achievementTotalCount, leaderboardCount, realTimeEnabled, turnBasedEnabled, iconImageUrl, hiResImageUrl, featuredImageUrl, muted, identitySharingConfirmed, snapshotsEnabled, themeColor, hasGamepadSupport);
    }

    @Override
    public Object[] newArray(int size) {
        return new GameEntity[size];
    }
}
