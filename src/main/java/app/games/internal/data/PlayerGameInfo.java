package app.games.internal.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.client.api.ApiBase;
import app.util.ParcelUtils;

import java.util.Arrays;

/**
 * The game a player played last: its id and name.
 */
public final class PlayerGameInfo extends ApiBase {
    public static final Parcelable.Creator<PlayerGameInfo> CREATOR = new Parcelable.Creator<PlayerGameInfo>() {
        @Override
        public PlayerGameInfo createFromParcel(Parcel parcel) {
            int end = ParcelUtils.validateObjectHeader(parcel);
            String gameId = null;
            String gameName = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (65535 & header) {
                    case 1:
                        gameId = ParcelUtils.createString(parcel, header);
                        break;
                    case 2:
                        gameName = ParcelUtils.createString(parcel, header);
                        break;
                    default:
                        ParcelUtils.skipUnknownField(parcel, header);
                }
            }
            ParcelUtils.ensureAtEnd(parcel, end);
            return new PlayerGameInfo(gameId, gameName);
        }

        @Override
        public PlayerGameInfo[] newArray(int size) {
            return new PlayerGameInfo[size];
        }
    };
    public final String gameId;
    public final String gameName;

    public PlayerGameInfo(String gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlayerGameInfo && ParcelUtils.equal(gameId, ((PlayerGameInfo) other).gameId)
                && ParcelUtils.equal(gameName, ((PlayerGameInfo) other).gameName);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{gameId, gameName});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeString(parcel, 1, gameId);
        ParcelUtils.writeString(parcel, 2, gameName);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
