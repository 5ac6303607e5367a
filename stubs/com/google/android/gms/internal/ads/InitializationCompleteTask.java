// Stand-in for Mobile Ads' init-complete task: marks the SDK initialized.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationCompleteTask implements Runnable {
    private final MobileAdsSettings settings;

    public InitializationCompleteTask(MobileAdsSettings settings, Context context) {
        this.settings = settings;
    }

    @Override
    public void run() {
        synchronized (settings.lock) {
            settings.initializing = false;
            settings.initialized = true;
        }
    }
}
