package app.common.client.api;

import android.os.Parcelable;

/**
 * Base of the Parcelables written in the safe-parcel format; they write their own fields.
 */
public abstract class ApiBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
