/*
 * Runs the ad side of the coin economy with AdMob. showWatchAdPopup reads the saved coin balance
 * and, when it is below the cost, shows a popup whose button plays a rewarded ad that adds coins.
 * loadBanner and the interstitial methods obey the ad flag read from SettingsStore at
 * construction. The rewarded ad, the interstitial and the navigation counter are static, so every
 * instance shares them. Callers put a listener in pendingCallback before showInterstitialAd, and
 * fireCallback runs it once when the interstitial step ends, whether or not an ad was shown.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.InternalRewardedAd;
import com.google.android.gms.internal.ads.RewardedAdCallbackWrapper;
import com.norrezo.twentyninelite.R;

// AdMob wrapper for the reward-coin flow: watch-ad popup, rewarded ads, banner ads
// and rate-limited interstitials.

public class RewardAdManager {

    /**
     * Run by fireCallback after the interstitial step is over.
     */
    public interface OnFinishListener { void onFinish(); }

    // Navigation counter: incremented per showInterstitialAd call, baseline -2.
    // Interstitials are shown only once the counter reaches 10 and are skipped otherwise.
    private static final int INTERSTITIAL_NAVIGATION_BASELINE = -2;
    /**
     * Worked example: from -2, twelve ad-enabled calls bring the counter to 10 and allow a show;
     * onAdOpened then subtracts 11, so from 10 it falls to -1 and eleven more calls are needed,
     * and a click subtracts a further 15, leaving -16.
     */
    private static final int INTERSTITIAL_FIRST_SHOW_NAVIGATION = 10;
    private static final int INTERSTITIAL_CANCEL_DELAY_NAVIGATIONS = 11;
    private static final int INTERSTITIAL_HIDE_DELAY_NAVIGATIONS = 15;

    public Activity activity;
    public SettingsStore settingsStore;
    public String adUnitId;
    /**
     * Consumed and cleared by fireCallback; set it before calling showInterstitialAd or no one is
     * notified.
     */
    public OnFinishListener pendingCallback;

    /**
     * Static, so an ad loaded through one instance is seen by, and may be replaced through, any
     * other instance.
     */
    public static RewardedAd rewardedAd;
    public static InterstitialAd interstitialAd;
    public static int navigationsSinceInterstitial = INTERSTITIAL_NAVIGATION_BASELINE;

    /**
     * Settings are loaded only here, so the ad flag used by the banner and interstitial methods
     * stays as it was when this instance was built.
     */
    public RewardAdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.settingsStore = new SettingsStore(activity);
        settingsStore.load();
    }

    // Main entry point: check coin balance, show watch-ad popup if needed
    public void showWatchAdPopup(final TextView watchAdDesc, final int coinCost, final View anchorView, final String message) {
        // Statistics are re-read on each call, so a balance changed elsewhere is used, including
        // when RETRY re-enters this method.
        StatisticsManager stats = new StatisticsManager(activity);
        stats.loadStatistics();

        // Example: coinCost 100 with 150 coins returns with no popup; only a balance below the
        // cost shows it. This early path still replaces the shared rewarded ad with a fresh
        // request.
        if (coinCost <= stats.coins) {
            // User has enough coins, load a rewarded ad in background for future use
            requestRewardedAd(null);
            return;
        }

        // Show watch-ad popup (main game popup style)
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.watch_ad, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.popupanim5);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        // Posting queues showAtLocation on the anchor's UI message queue instead of showing the
        // popup during this call.
        anchorView.post(new Runnable() {
            public void run() {
                popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }
        });

        TextView watchAdCloseTv = popupView.findViewById(R.id.watchadclose);
        watchAdCloseTv.setOnClickListener(new PopupDismissListener(popupWindow));

        if (message != null) {
            TextView descTv = popupView.findViewById(R.id.watchaddesc);
            descTv.setText(message);
        }

        final TextView watchAdOkTv = popupView.findViewById(R.id.watchadok);
        // With a loaded ad the button works at once; otherwise it stays disabled until the new
        // request below reports back.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            watchAdOkTv.setClickable(true);
            watchAdOkTv.setText("WATCH AD");
            watchAdOkTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showRewardedAd(rewardedAd, watchAdDesc, coinCost, anchorView, message);
                }
            });
        } else {
            watchAdOkTv.setClickable(false);
            watchAdOkTv.setText("LOADING...");
            // The click handlers read the static field at click time, so they show whichever
            // rewarded ad was requested most recently.
            final RewardedAdLoadCallback payComplete = new RewardedAdLoadCallback() {
                public void onRewardedAdLoaded() {
                    watchAdOkTv.setClickable(true);
                    watchAdOkTv.setText("WATCH AD");
                    watchAdOkTv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            showRewardedAd(rewardedAd, watchAdDesc, coinCost, anchorView, message);
                        }
                    });
                }
                public void onRewardedAdFailedToLoad(LoadAdError i) {
                    watchAdOkTv.setClickable(true);
                    watchAdOkTv.setText("RETRY");
                    watchAdOkTv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // RETRY closes this popup and starts over, which re-checks the coins
                            // and issues another request.
                            showWatchAdPopup(watchAdDesc, coinCost, anchorView, message);
                        }
                    });
                }
            };
            requestRewardedAd(payComplete);
        }
    }

    // Pre-load a rewarded ad unless one is already loaded
    public void loadRewardedAd() {
        // Skips the request while a loaded ad exists; the callback is a plain
        // RewardedAdLoadCallback with no overrides, so no one hears the outcome.
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            String rewardUnitId = activity.getString(R.string.coinreward);
            RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback();
            RewardedAd ad = new RewardedAd(activity, rewardUnitId);
            ad.loadAd(new AdRequest.Builder().build(), loadCallback);
            rewardedAd = ad;
        }
    }

    // Load a banner ad into the given AdView
    public void loadBanner(AdView adView) {
        // The banner loads only when the stored ad flag is 1; any other value leaves the AdView
        // untouched.
        if (settingsStore.ad == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    public final void requestRewardedAd(final RewardedAdLoadCallback payComplete) {
        // Always discards the current rewarded ad, loaded or not, and starts a new load; the given
        // callback, null on showWatchAdPopup's early return, receives the outcome.
        rewardedAd = new RewardedAd(activity, activity.getString(R.string.coinreward));
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, payComplete);
    }

    public final void requestInterstitialAd() {
        if (settingsStore.ad == 1) {
            // The interstitial is created once, with the adUnitId of whichever instance gets here
            // first; later instances reuse it even if they were given another unit id.
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(adUnitId);
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    // Show interstitial ad, invoke the pending callback when done
    public void showInterstitialAd() {
        if (settingsStore.ad == 1) {
            // Counted before the branches, so calls that only start a load still move the counter
            // toward 10.
            navigationsSinceInterstitial++;
            // Branch order: an existing ad that is neither loaded nor loading is reloaded; a
            // missing one is created; below 10 the call is skipped; otherwise a loaded ad is shown
            // or a load is started. Every branch except a show fires the callback at once.
            if (interstitialAd != null && !interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                fireCallback();
            } else if (interstitialAd == null) {
                requestInterstitialAd();
                fireCallback();
            } else if (navigationsSinceInterstitial < INTERSTITIAL_FIRST_SHOW_NAVIGATION) {
                fireCallback();
            } else {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // On this path the callback waits for onAdClosed, which also preloads the next
                    // interstitial, or for onAdFailedToLoad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);
                            fireCallback();
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            fireCallback();
                        }
                        @Override
                        public void onAdImpression() {}
                        @Override
                        public void onAdLeftApplication() {}
                        @Override
                        public void onAdLoaded() {}
                        @Override
                        public void onAdOpened() {
                            navigationsSinceInterstitial -= INTERSTITIAL_CANCEL_DELAY_NAVIGATIONS;
                        }
                        @Override
                        public void onAdClicked() {
                            navigationsSinceInterstitial -= INTERSTITIAL_HIDE_DELAY_NAVIGATIONS;
                        }
                    });
                } else {
                    if (!interstitialAd.isLoading()) {
                        requestInterstitialAd();
                    }
                    fireCallback();
                }
            }
        } else {
            fireCallback();
        }
    }

    /**
     * The field is cleared after onFinish returns, so each listener runs at most once, and a
     * listener assigned from inside onFinish is dropped.
     */
    public final void fireCallback() {
        if (pendingCallback != null) {
            pendingCallback.onFinish();
            pendingCallback = null;
        }
    }

    // Hands a reward callback and the activity to the loaded ad to show it
    public final void showRewardedAd(RewardedAd rw, final TextView watchAdDesc, final int coinCost,
                                     final View anchorView, final String message) {
        // Coins are reloaded inside the callback rather than captured earlier, so the 200 are
        // added to the latest saved balance before it is saved and shown in watchAdDesc.
        RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward() {
                // the reward earned: the 200 coins the popup promises
                StatisticsManager stats = new StatisticsManager(activity);
                stats.loadStatistics();
                stats.coins += 200;
                stats.saveStatistics();
                watchAdDesc.setText(Integer.toString(stats.coins));
            }
        };
        Activity host = activity;
        // Calls the ad's internal service directly: it first attaches the wrapped reward callback,
        // then shows the ad with the activity.
        InternalRewardedAd adImpl = rw.impl;
        if (adImpl == null) {
            // throw null raises a NullPointerException when the ad has no implementation, before
            // any callback is attached.
            throw null;
        }
        try {
            adImpl.service.setRewardedAdCallback(new RewardedAdCallbackWrapper(rewardedAdCallback));
            adImpl.service.show(new ObjectWrapper<>(host));
        } catch (RemoteException e) {
            // A failed remote call is logged and swallowed, so the ad is not shown, no coins are
            // added and the caller gets no error.
            AdsLogger.logRemoteCallFailure("#007 Could not call remote method.", e);
        }
    }
}
