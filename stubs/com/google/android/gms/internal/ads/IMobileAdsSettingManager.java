// Stand-in for Mobile Ads' settings manager: initializing it runs the SDK's init-complete task.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public class IMobileAdsSettingManager {
    public void setAdapterCreator(MediationAdapterCreator creator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    /** fetchAppSettings, then runs the task it is handed */
    public void fetchAppSettings(String appId, ObjectWrapper<? extends Runnable> onDone) throws RemoteException {
        onDone.value.run();
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
    }
}
