package app.games.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.client.api.ApiBase;
import app.util.ParcelUtils;

/**
 * The popup position (a Bundle) and the window it shows over.
 */
public final class BinderBundle extends ApiBase {
    public static final Parcelable.Creator<BinderBundle> CREATOR = new BinderBundleCreator();
    public final Bundle bundle;
    public final IBinder binder;

    public BinderBundle(Bundle bundle, IBinder binder) {
        this.bundle = bundle;
        this.binder = binder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeBundle(parcel, 1, bundle);
        ParcelUtils.writeIBinder(parcel, 2, binder);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
