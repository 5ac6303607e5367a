package app.games.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.games.internal.data.PlayerGameInfo;
import com.google.android.gms.games.PlayerEntity;
import app.util.ParcelUtils;

public class PlayerEntityCreator implements Parcelable.Creator {
    public PlayerEntity createFromParcel(Parcel parcel) {
        int readHeaderEnd = ParcelUtils.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        Uri uri = null;
        Uri uri2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        PlayerGameInfo gameInfo = null;
        TimeRange timeRange = null;
        String str6 = null;
        String str7 = null;
        Uri uri3 = null;
        String str8 = null;
        Uri uri4 = null;
        String str9 = null;
        GameProfileEntity gameProfileEntity = null;
        long j = 0;
        long j2 = 0;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        FriendsListVisibilityEntity friendsListVisibilityEntity = null;
        long j3 = -1;
        while (parcel.dataPosition() < readHeaderEnd) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = ParcelUtils.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 3:
                    uri = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 4:
                    uri2 = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    j2 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 6:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 7:
                    j = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 8:
                    str3 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 9:
                    str4 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 14:
                    str5 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 15:
                    gameInfo = ParcelUtils.createParcelable(parcel, readInt, PlayerGameInfo.CREATOR);
                    break;
                case 16:
                    timeRange = ParcelUtils.createParcelable(parcel, readInt, TimeRange.CREATOR);
                    break;
                case 18:
                    z = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 19:
                    z2 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 20:
                    str6 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 21:
                    str7 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 22:
                    uri3 = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 23:
                    str8 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 24:
                    uri4 = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 25:
                    str9 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 29:
                    j3 = ParcelUtils.readLong(parcel, readInt);
                    break;
                case 33:
                    gameProfileEntity = ParcelUtils.createParcelable(parcel, readInt, GameProfileEntity.CREATOR);
                    break;
                case 35:
                    friendsListVisibilityEntity = ParcelUtils.createParcelable(parcel, readInt, FriendsListVisibilityEntity.CREATOR);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, readHeaderEnd);
        return new PlayerEntity(str, str2, uri, uri2, j2, i, j, str3, str4, str5, gameInfo, timeRange, z, z2, str6, str7, uri3, str8, uri4, str9, j3, gameProfileEntity, friendsListVisibilityEntity);
    }

    @Override
    public Object[] newArray(int i) {
        return new PlayerEntity[i];
    }
}
