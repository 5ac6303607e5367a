// Stand-in for Mobile Ads' settings singleton (MobileAds.initialize's state): initializing, then initialized.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;

public class MobileAdsSettings {
    private static MobileAdsSettings instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    /** the settings manager */
    public IMobileAdsSettingManager settingManager;
    /** request configuration */
    public RequestConfiguration requestConfiguration = new RequestConfiguration();
    /** initialization status */
    public Object initializationStatus;

    public static synchronized MobileAdsSettings getInstance() {
        if (instance == null) instance = new MobileAdsSettings();
        return instance;
    }

    /** creates the settings manager */
    public void createSettingManager(Context context) {
        if (settingManager == null) settingManager = new IMobileAdsSettingManager();
    }

    /** the SDK version */
    public String getVersionString() {
        return "local-20.0";
    }
}
