package com.norrezo.twentyninelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import app.game.BillingManager;
import app.game.RewardAdManager;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.games.Games;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric: what the device has (the Play Store app with its billing
 * service, media decoding) and the system's part of starting activities and handing back results.
 */
public final class Host {
    public static final List<Activity> reached = new ArrayList<>();
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device: the Play Store app offers its billing service; sounds decode as short clips; the
     * manifest's Picasso provider is created as the app starts. Each test runs a fresh process of
     * the app, so the static state of the last one is cleared.
     */
    public static void install() {
        reached.clear();
        controllers.clear();
        BillingManager.coins10000Price = BillingManager.coins1000Price = BillingManager.rmad1000cnPrice = "";
        BillingManager.srad10000Price = BillingManager.removeAdPrice = BillingManager.testPrice = "";
        RewardAdManager.rewardedAd = null;
        RewardAdManager.interstitialAd = null;
        RewardAdManager.navigationsSinceInterstitial = -2;
        camen.inForeground = false;
        GameActivity.isForeground = false;
        MultiplayerActivity.isForeground = false;
        MultiplayerActivity.currentUser = null;
        MultiplayerActivity.roomRef = null;
        MultiplayerActivity.currentGame = null;
        FirebaseDatabase.reset();
        com.google.firebase.auth.FirebaseAuth.getInstance().currentUser = null;
        SplashActivity.resumed = false;
        BillingClientImpl.owned.clear();
        BillingClientImpl.answerPaid = false;
        Games.scores.clear();
        Games.achievements.clear();
        Games.popups.clear();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        ShadowChoreographer.setPaused(true);   // frames come as time passes, as on a screen
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ResolveInfo playStore = new ResolveInfo();
        playStore.serviceInfo = new ServiceInfo();
        playStore.serviceInfo.packageName = "com.android.vending";
        playStore.serviceInfo.name = "com.google.android.finsky.billing.iab.InAppBillingService";
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(bind, playStore);
    }

    /** From the launcher to the menu, tapping what a first-time user taps: with no Google account here, "OK" on the failed sign-in. */
    public static camen menu(String... taps) {
        Activity splash = launch();
        idle(100);
        tap("OK");             // privacy policy
        tap("OK");             // what's new
        follow(splash);        // the Play Games sign-in screen
        for (String tap : taps) tap(tap);
        idle(3000);
        camen menu = (camen) follow(splash);
        idle(100);              // the store's prices come in
        return menu;
    }

    /** Clicks the view, then lets its animation run. */
    public static void click(View view) {
        view.performClick();
        idle(700);
    }

    public static SharedPreferences prefs(int name) {
        return app().getSharedPreferences(app().getString(name), Context.MODE_PRIVATE);
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Starts the launcher activity the manifest names, as the home screen does. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(new Intent(main).setClassName(app(), launcher.activityInfo.name));
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            reached.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system's part once a started activity has finished: its pause, stop and destroy. */
    public static void close(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
        idle(100);
    }

    /** Lets the main looper run for this long, a frame of the screen at a time. */
    public static void idle(long millis) {
        do {
            long step = Math.min(millis, 16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            millis -= step;
        } while (millis > 0);
    }

    /**
     * Follows what the activity started: each activity of this app is built, and one started for a
     * result hands its result back when it finishes. Returns the last activity reached, or the same one.
     */
    public static Activity follow(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Activity current = from;
        Intent next;
        while ((next = shadow.getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            boolean forResult = request != null && request.requestCode >= 0;
            if (next.getComponent() == null) {
                System.out.println("  the app opens " + next);
                continue;
            }
            Activity started = start(next);
            if (forResult && started.isFinishing()) {
                shadow.receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                idle(100);
            } else {
                current = started;
            }
        }
        return current;
    }

    /** The dialog on the screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the showing dialog's button that has this label. */
    public static void tap(String label) {
        AlertDialog dialog = (AlertDialog) dialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE && label.contentEquals(button.getText())) {
                button.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no button " + label + " on the dialog");
    }

    /** The view that a tap on this text of the activity's screen reaches (the text, or the button around it), or null. */
    public static View viewWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                return view;
            }
        }
        return null;
    }

    /** The activity's screen with its dialog over it. */
    public static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            if (!window.isLaidOut()) {
                window.measure(View.MeasureSpec.makeMeasureSpec(shot.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(shot.getHeight(), View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return shot;
    }
}
