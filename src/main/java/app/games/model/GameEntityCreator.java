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
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        Uri uri = null;
        Uri uri2 = null;
        Uri uri3 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        boolean z = false;
        boolean z2 = false;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        boolean z7 = false;
        boolean z8 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    str = ParcelUtils.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 3:
                    str3 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 4:
                    str4 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 5:
                    str5 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 6:
                    str6 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 7:
                    uri = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 8:
                    uri2 = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 9:
                    uri3 = ParcelUtils.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 10:
                    z = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 11:
                    z2 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 12:
                    str7 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 13:
                    i = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 14:
                    i2 = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 15:
                    i3 = ParcelUtils.readInt(parcel, readInt);
                    break;
                case 16:
                    z3 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 17:
                    z4 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 18:
                    str8 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 19:
                    str9 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 20:
                    str10 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 21:
                    z5 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 22:
                    z6 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 23:
                    z7 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                case 24:
                    str11 = ParcelUtils.createString(parcel, readInt);
                    break;
                case 25:
                    z8 = ParcelUtils.readBoolean(parcel, readInt);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new GameEntity(str, str2, str3, str4, str5, str6, uri, uri2, uri3, z, z2, str7, i, i2, i3, z3, z4, str8, str9, str10, z5, z6, z7, str11, z8);
    }

    @Override
    public Object[] newArray(int i) {
        return new GameEntity[i];
    }
}
