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

import c.d.b.c.a.d0.b_2;
import c.d.b.c.a.d0.c_2;
import c.d.b.c.a.d0.d_2;
import c.d.b.c.a.e_2;
import c.d.b.c.a.k;
import c.d.b.c.a.l;
import c.d.b.c.i.a.ri;
import c.d.b.c.i.a.ti;

import com.google.android.gms.ads.AdView;
import com.norrezo.twentyninelite.R;

// AdMob wrapper for the reward-coin flow: watch-ad popup, rewarded ads, banner ads
// and rate-limited interstitials.

public class RewardAdManager {

    public interface OnFinishListener { void onFinish(); }

    // Navigation counter: incremented per showInterstitialAd call, baseline -2.
    // Interstitials are shown only once the counter reaches 10 and are skipped otherwise.
    private static final int INTERSTITIAL_NAVIGATION_BASELINE = -2;
    private static final int INTERSTITIAL_FIRST_SHOW_NAVIGATION = 10;
    private static final int INTERSTITIAL_CANCEL_DELAY_NAVIGATIONS = 11;
    private static final int INTERSTITIAL_HIDE_DELAY_NAVIGATIONS = 15;

    public Activity activity;
    public SettingsStore settingsStore;
    public String adUnitId;
    public OnFinishListener pendingCallback;

    public static b_2 rewardedAd;
    public static k interstitialAd;
    public static int navigationsSinceInterstitial = INTERSTITIAL_NAVIGATION_BASELINE;

    public RewardAdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.settingsStore = new SettingsStore(activity);
        settingsStore.load();
    }

    // Main entry point: check coin balance, show watch-ad popup if needed
    public void showWatchAdPopup(final TextView watchAdDesc, final int coinCost, final View anchorView, final String message) {
        StatisticsManager stats = new StatisticsManager(activity);
        stats.loadStatistics();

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
        if (rewardedAd != null && rewardedAd.a()) {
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
            final d_2 payComplete = new d_2() {
                public void b() {
                    watchAdOkTv.setClickable(true);
                    watchAdOkTv.setText("WATCH AD");
                    watchAdOkTv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            showRewardedAd(rewardedAd, watchAdDesc, coinCost, anchorView, message);
                        }
                    });
                }
                public void a(l i) {
                    watchAdOkTv.setClickable(true);
                    watchAdOkTv.setText("RETRY");
                    watchAdOkTv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            popupWindow.dismiss();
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
        if (rewardedAd == null || !rewardedAd.a()) {
            String rewardUnitId = activity.getString(R.string.coinreward);
            d_2 loadCallback = new d_2();
            b_2 ad = new b_2(activity, rewardUnitId);
            ad.b(new e_2.a_2().a(), loadCallback);
            rewardedAd = ad;
        }
    }

    // Load a banner ad into the given AdView
    public void loadBanner(AdView adView) {
        if (settingsStore.ad == 1) {
            e_2 adRequest = new e_2.a_2().a();
            adView.a(adRequest);
        }
    }

    public final void requestRewardedAd(final d_2 payComplete) {
        rewardedAd = new b_2(activity, activity.getString(R.string.coinreward));
        e_2 adRequest = new e_2.a_2().a();
        rewardedAd.b(adRequest, payComplete);
    }

    public final void requestInterstitialAd() {
        if (settingsStore.ad == 1) {
            if (interstitialAd == null) {
                interstitialAd = new k(activity);
                interstitialAd.e(adUnitId);
            }
            e_2 adRequest = new e_2.a_2().a();
            interstitialAd.c(adRequest);
        }
    }

    // Show interstitial ad, invoke the pending callback when done
    public void showInterstitialAd() {
        if (settingsStore.ad == 1) {
            navigationsSinceInterstitial++;
            if (interstitialAd != null && !interstitialAd.a() && !interstitialAd.b()) {
                e_2 adRequest = new e_2.a_2().a();
                interstitialAd.c(adRequest);
                fireCallback();
            } else if (interstitialAd == null) {
                requestInterstitialAd();
                fireCallback();
            } else if (navigationsSinceInterstitial < INTERSTITIAL_FIRST_SHOW_NAVIGATION) {
                fireCallback();
            } else {
                if (interstitialAd.a()) {
                    interstitialAd.g();
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    interstitialAd.d(new c.d.b.c.a.c_2() {
                        @Override
                        public void a() {
                            e_2 adRequest = new e_2.a_2().a();
                            interstitialAd.c(adRequest);
                            fireCallback();
                        }
                        @Override
                        public void c(l adError) {
                            fireCallback();
                        }
                        @Override
                        public void d() {}
                        @Override
                        public void e() {}
                        @Override
                        public void f() {}
                        @Override
                        public void g() {
                            navigationsSinceInterstitial -= INTERSTITIAL_CANCEL_DELAY_NAVIGATIONS;
                        }
                        @Override
                        public void n() {
                            navigationsSinceInterstitial -= INTERSTITIAL_HIDE_DELAY_NAVIGATIONS;
                        }
                    });
                } else {
                    if (!interstitialAd.b()) {
                        requestInterstitialAd();
                    }
                    fireCallback();
                }
            }
        } else {
            fireCallback();
        }
    }

    public final void fireCallback() {
        if (pendingCallback != null) {
            pendingCallback.onFinish();
            pendingCallback = null;
        }
    }

    // Hands a reward callback and the activity to the loaded ad to show it
    public final void showRewardedAd(b_2 rw, final TextView watchAdDesc, final int coinCost,
                                     final View anchorView, final String message) {
        c_2 rewardedAdCallback = new c_2() {
            @Override
            public void c() {
                // the reward earned: the 200 coins the popup promises
                StatisticsManager stats = new StatisticsManager(activity);
                stats.loadStatistics();
                stats.coins += 200;
                stats.saveStatistics();
                watchAdDesc.setText(Integer.toString(stats.coins));
            }
        };
        Activity host = activity;
        ri adImpl = rw.a;
        if (adImpl == null) {
            throw null;
        }
        try {
            adImpl.a.W5(new ti(rewardedAdCallback));
            adImpl.a.u5(new c.d.b.c.f.b_2<>(host));
        } catch (RemoteException e) {
            ((c.d.b.c.d.s.e_2) null).U2("#007 Could not call remote method.", e);
        }
    }
}
