/*
 * Runs the splash screen's startup sequence. Once the layout is attached, it shows a
 * privacy-policy dialog and a what's-new dialog when their preference keys are missing, then tries
 * a silent Play Games sign-in, falling back once to the interactive sign-in screen. Each sign-in
 * outcome leads to initializeAndLaunch, whose billing callback, on completion, initializes the
 * Mobile Ads SDK, seeds default settings, schedules a reminder alarm 24 hours ahead, submits
 * leaderboard scores, fades in the splash text and starts the main activity three seconds later.
 * The prefs field is assigned in checkStartupDialogs and read by both dialog methods, so those
 * must run after it. The handler, the static resumed flag and launchPending let onStop cancel the
 * pending launch and onRestart repost it.
 */
package com.norrezo.twentyninelite;

import android.accounts.Account;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.game.BillingManager;
import app.game.FadeOutTextListener;
import app.game.StatisticsManager;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.auth.api.signin.internal.SavedSignInStore;
import com.google.android.gms.auth.api.signin.internal.SilentSignInCall;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.OptionalPendingResultImpl;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.games.Games;
import com.google.android.gms.internal.ads.AdsClientSingletons;
import com.google.android.gms.internal.ads.AdsFlag;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.IMobileAdsSettingManager;
import com.google.android.gms.internal.ads.InitializationCompleteTask;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.MediationAdapterInitializer;
import com.google.android.gms.internal.ads.MobileAdsInitializationStatus;
import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.google.android.gms.internal.ads.RequestConfigurationParcel;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult in startGoogleSignIn; onActivityResult
     * compares against it to pick out the sign-in result.
     */
    static  final int RC_GOOGLE_PLAY_GAMES = 2222;
    /**
     * Main-thread handler that carries both the delayed launch and the delayed re-hiding of the
     * system bars; onStop clears everything queued on it.
     */
    public Handler handler = new Handler();
    /**
     * Created fresh on each initializeAndLaunch call; onStop reaches through it to drop the
     * callback it holds.
     */
    public BillingManager adManager;
    /**
     * Handle to the additionaldata preferences file, assigned in checkStartupDialogs; both dialog
     * methods read it, so they must not run before that method.
     */
    public SharedPreferences prefs;

    /**
     * Static, so it is shared by every instance of this activity; onResume sets it and onStop
     * clears it, and the billing completion callback does nothing while it is false.
     */
    public static boolean resumed;
    /**
     * Set once the launch has been posted, so that onRestart can post it again after onStop has
     * removed it from the handler.
     */
    public boolean launchPending;
    
    /**
     * Starts the main activity with a fade transition and finishes the splash, so the splash is
     * not left in the back stack.
     */
    public Runnable launchMainRunnable = () -> {
        Intent intent = new Intent(SplashActivity.this, camen.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    };



    /**
     * Puts the window into immersive full-screen mode and registers the listener that re-hides the
     * bars whenever the user reveals them.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Layout flags keep the content laid out as if the bars were hidden, so the layout does
        // not jump when the bars appear and disappear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
    }

    /**
     * When the FULLSCREEN bit is cleared, the bars have been shown. For example, after a swipe
     * from the edge, hideSystemUi is posted and runs 2000 ms later.
     */
    public void onSystemUiVisibilityChanged(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            Runnable r = this::hideSystemUi;
            handler.postDelayed(r, 2000);
        }
    }

    /**
     * Launches the interactive Play Games sign-in screen; its result returns through
     * onActivityResult under RC_GOOGLE_PLAY_GAMES.
     */
    public final void startGoogleSignIn() {
        startActivityForResult(GoogleSignIn.getClient(getApplicationContext(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), RC_GOOGLE_PLAY_GAMES);
    }

    /**
     * Does no setup directly: it builds a BillingManager and installs a callback. Purchases are
     * restored when that manager reports ready, and all remaining startup work happens in
     * onComplete.
     */
    public final void initializeAndLaunch() {

        adManager = new BillingManager(this);
        adManager.callback = new BillingManager.Callback() {
            @Override
            public void onStateChanged(boolean ready) {
                if (ready) {
                    adManager.restorePurchases();
                }
            }
            @Override
            public void onComplete() {

                // Once onStop has cleared resumed, a late completion skips the ads setup,
                // preference seeding, alarm and launch entirely.
                if (!resumed) return;

                // Mobile Ads SDK initialization
                Context context = getApplicationContext();
                MobileAdsSettings adsSettings = MobileAdsSettings.getInstance();
                // The SDK settings singleton is guarded by its own lock. Setting initializing
                // before any work means a second completion, or any other caller, skips the whole
                // block.
                synchronized (adsSettings.lock) {
                    if (!adsSettings.initializing && !adsSettings.initialized) {
                        adsSettings.initializing = true;
                        if (context == null) {
                            throw new IllegalArgumentException("Context cannot be null.");
                        }
                        try {
                            // Lazily creates the shared mediation initializer, so repeated calls
                            // reuse the same instance.
                            if (MediationAdapterInitializer.instance == null) {
                                MediationAdapterInitializer.instance = new MediationAdapterInitializer();
                            }
                            MediationAdapterInitializer.instance.initialize(context, null);
                            adsSettings.createSettingManager(context);
                            adsSettings.settingManager.setAdapterCreator(new MediationAdapterCreator());
                            adsSettings.settingManager.initialize();
                            IMobileAdsSettingManager settingManager = adsSettings.settingManager;
                            InitializationCompleteTask initTask = new InitializationCompleteTask(adsSettings, context);
                            settingManager.fetchAppSettings(null, new ObjectWrapper<>(initTask));
                            // A request configuration is forwarded only when either consent tag
                            // differs from -1. A RemoteException here is logged and does not abort
                            // the rest of initialization.
                            if (adsSettings.requestConfiguration.tagForChildDirectedTreatment != -1 || adsSettings.requestConfiguration.tagForUnderAgeOfConsent != -1) {
                                RequestConfiguration requestConfiguration = adsSettings.requestConfiguration;
                                try {
                                    adsSettings.settingManager.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                                } catch (RemoteException e) {
                                    AdsLogger.logError("Unable to set request configuration parcel.", e);
                                }
                            }
                            AdsFlags.initialize(context);
                            AdsFlag<Boolean> initFlag = AdsFlags.INITIALIZATION_ENABLED;
                            // Only when the initialization flag is off and the version string does
                            // not end in "0" is a status object assigned directly, with an info
                            // message logged instead.
                            if (!AdsClientSingletons.INSTANCE.flags.get(initFlag).booleanValue() && !adsSettings.getVersionString().endsWith("0")) {
                                AdsLogger.logInfo("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                adsSettings.initializationStatus = new MobileAdsInitializationStatus(adsSettings);
                            }
                        } catch (RemoteException e) {
                            AdsLogger.logException("MobileAdsSettingManager initialization failed", e);
                        }
                    }
                }

                // First-run check for the settingsdata file, which is separate from the
                // additionaldata file that the dialogs write. The defaults are written only when
                // "Initialized" is absent, and ReminderSet starts as true.
                SharedPreferences settings = getApplicationContext().getSharedPreferences(getString(R.string.settingsdata), Context.MODE_PRIVATE);
                boolean initNotificationPref = true;
                if (!settings.contains("Initialized")) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("Initialized", true);
                    editor.putInt("Difficulty", 1);
                    editor.putInt("Speed1", 0);
                    editor.putInt("SingleHand", 1);
                    editor.putInt("Sound", 1);
                    editor.putInt("Ad",1);
                    editor.putInt("CardBack", 1);
                    editor.putInt("BackGround", 1);
                    editor.putBoolean("ReminderSet",true);
                    editor.apply();
                }
                else{
                    settings.getInt("Difficulty",1);
                    settings.getInt("Sound",1);
                    settings.getInt("SingleHand",1);
                    settings.getInt("Ad",1);
                    settings.getInt("Speed1",0);
                    // On later runs, only the stored ReminderSet value decides whether the
                    // notification receiver is enabled; it falls back to true when the key is
                    // missing.
                    initNotificationPref = settings.getBoolean("ReminderSet",true);
                }

                if(initNotificationPref){
                    // Enables the ShowNotification receiver component. DONT_KILL_APP stops the
                    // package manager from killing the running app for this state change.
                    ComponentName receiver = new ComponentName(getApplicationContext(), ShowNotification.class);
                    PackageManager pm = getApplicationContext().getPackageManager();
                    pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                }

                Intent alarmIntent = new Intent(SplashActivity.this, ShowNotification.class);
                // FLAG_CANCEL_CURRENT with fixed request code 1234 replaces any earlier pending
                // intent under that code, so each completed startup leaves one reminder alarm,
                // moved to the new time.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1234, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                // 1000 * 60 * 60 * 24 = 86,400,000 ms, which is 24 hours from now. The product
                // fits in an int before being added to the long time.
                long notificationTime = System.currentTimeMillis() + 1000 * 60 * 60 * 24;

                SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.settingsdata), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the same timestamp that the alarm below is scheduled for, under the key
                // Reminder.
                editor.putLong("Reminder",notificationTime);
                editor.apply();

                // RTC_WAKEUP with setExact fires at that wall-clock time and wakes the device if
                // it is asleep.
                manager.setExact(AlarmManager.RTC_WAKEUP,notificationTime,pendingIntent);


                // Loads the saved statistics so that skill points go to the trophy leaderboard and
                // the level goes to the xp leaderboard.
                StatisticsManager stats= new StatisticsManager(SplashActivity.this);
                stats.loadStatistics();
                int skillPoints = stats.skillPoints;
                int level = stats.level;
                final GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN ;
                // Scores are submitted only when the last signed-in account already holds the
                // games scopes; otherwise this step is skipped.
                if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getApplicationContext()), signInOptions.getScopeArray())) {
                    try {
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext())).submitScore(getString(R.string.leaderboard_trophy),skillPoints);
                        Games.getLeaderboardsClient(getApplicationContext(), GoogleSignIn.getLastSignedInAccount(getApplicationContext())).submitScore(getString(R.string.leaderboard_xp),level);
                    } catch (Exception e) {
                        // leaderboard submission is best-effort
                    }
                }
                // The text starts fading in from alpha 0 after 1000 ms and reaches full alpha at
                // 2000 ms; the main activity is launched at 3000 ms.
                final TextView text = findViewById(R.id.splashText);
                ObjectAnimator o = ObjectAnimator.ofFloat(text, View.ALPHA, 0, 1);
                o.setDuration(1000);
                o.setStartDelay(1000);
                o.addListener(new FadeOutTextListener(SplashActivity.this, text));
                o.start();
                handler.postDelayed(launchMainRunnable, 3000);
                launchPending = true;
            }
        };
    }


    /**
     * Shown while the PrivacyPolicy key is missing. The dialog cannot be cancelled, so it closes
     * only through one of its two buttons.
     */
    public final void showPrivacyPolicyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        // Fills the builder's AlertParams directly rather than through setter calls; create()
        // reads these fields.
        builder.P.mMessage = builder.P.mContext.getText(R.string.privacypolicy);
        builder.P.mTitle = "PRIVACY POLICY UPDATED";
        builder.P.mNegativeButtonText = "LEARN MORE";
        builder.P.mNegativeButtonListener = (dialog, which) -> {
            // A button click dismisses the dialog, so it is shown again before the browser opens,
            // and is still there when the user returns.
            showPrivacyPolicyDialog();

            Uri uri = Uri.parse("https://www.studio.example/privacy-policy"); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        };
        builder.P.mPositiveButtonText = "OK";
        builder.P.mPositiveButtonListener = (dialog, which) -> {
            // Writes both keys to the additionaldata file through the prefs field, then chains to
            // the what's-new dialog, which in turn leads to sign-in.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Initialized", true);
            editor.putBoolean("PrivacyPolicy", true);
            editor.apply();
            showWhatsNewDialog();
        };
        builder.P.mCancelable = false;

        AlertDialog alertDialog = builder.create();

        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradient17));
            // With FLAG_NOT_FOCUSABLE, the dialog window never takes input focus; the activity
            // window keeps it, while taps on the buttons still register.
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            dialogWindow.setFlags(flags, flags);
        }

        // The views exist only after show(), so the fonts are applied afterwards.
        alertDialog.show();
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        TextView theTitle = alertDialog.findViewById(R.id.alertTitle);
        Typeface font = ResourcesCompat.getFont(this, R.font.amarante);


        // Inside this check, button1 is the positive OK button and button2 is the negative LEARN
        // MORE button.
        if (messageView != null) {
            messageView.setTypeface(font);
            if (theTitle != null) {
                theTitle.setTypeface(font);
            }

            ((Button) alertDialog.getWindow().findViewById(android.R.id.button1)).setTypeface(font);
            ((Button) alertDialog.getWindow().findViewById(android.R.id.button2)).setTypeface(font);
        }

    }

    /**
     * Goes straight to initializeAndLaunch when the last signed-in account already holds the games
     * scopes. Otherwise it reproduces the sign-in client's silent sign-in path and acts on the
     * resulting task.
     */
    public final void trySilentSignIn() {
        final GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN ;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        if (GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            Games.getGamesClient(getApplicationContext(), account).setViewForPopups((findViewById(R.id.splash)));
            initializeAndLaunch();
        }
        else {
            GoogleSignInClient client = GoogleSignIn.getClient(getApplicationContext(), signInOptions);
            // Reads the client's internal API client, context and options, so that the silent
            // sign-in below runs with the same settings the client would use.
            GoogleApiClient apiClient = client.apiClient;
            Context context = client.mContext;
            GoogleSignInOptions options = (GoogleSignInOptions) client.apiOptions;
            // When the implementation type equals 3, no silent call is made, and an immediate
            // failed result with status code 4 is produced instead.
            boolean skipSilentSignIn = client.getImplementationType() == 3;
            GoogleSignInCommon.logger.d("silentSignIn()");
            GoogleSignInCommon.logger.d("getEligibleSavedSignInResult()");
            Preconditions.checkNotNull(options);

            // A saved sign-in is reused only when its options cover the requested ones
            SavedSignInStore store = SavedSignInStore.getInstance(context);
            GoogleSignInOptions savedOptions;
            synchronized (store) {
                savedOptions = store.savedOptions;
            }
            GoogleSignInResult savedResult;
            if (savedOptions != null) {
                Account savedAccount = savedOptions.account;
                Account requestedAccount = options.account;
                // A saved sign-in is eligible only if all of these hold: both accounts are null or
                // the two are equal, no server auth code is requested, any requested ID token was
                // also requested in the saved options with the same server client id, and the
                // saved scopes include every requested scope. Saved {games, profile} covers a
                // request for {games}; saved {games} does not cover {games, email}.
                if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.serverAuthCodeRequested
                        && (!options.idTokenRequested || savedOptions.idTokenRequested && com.google.android.gms.common.internal.Objects.equal(options.serverClientId, savedOptions.serverClientId))
                        && new HashSet<>(savedOptions.getScopes()).containsAll(new HashSet<>(options.getScopes()))) {
                    SavedSignInStore accountStore = SavedSignInStore.getInstance(context);
                    GoogleSignInAccount savedSignIn;
                    synchronized (accountStore) {
                        savedSignIn = accountStore.savedAccount;
                    }
                    // the saved token must stay valid for at least five more minutes
                    if (savedSignIn != null && System.currentTimeMillis() / 1000L < savedSignIn.expirationTimeSecs - 300L) {
                        savedResult = new GoogleSignInResult(savedSignIn, Status.RESULT_SUCCESS);
                    } else {
                        savedResult = null;
                    }
                } else {
                    savedResult = null;
                }
            } else {
                savedResult = null;
            }

            OptionalPendingResultImpl pendingResult;
            if (savedResult != null) {
                GoogleSignInCommon.logger.d("Eligible saved sign in result found");
                Preconditions.checkNotNull(savedResult, "Result must not be null");
                // Wraps the saved result in an already-completed pending result, so all three
                // branches yield the same pending-result type for the task conversion below.
                BasePendingResult result = new PendingResults.ImmediatePendingResult<>(apiClient);
                result.setResult(savedResult);
                pendingResult = new OptionalPendingResultImpl<>(result);
            } else if (skipSilentSignIn) {
                GoogleSignInResult failedResult = new GoogleSignInResult(null, new Status(4));
                Preconditions.checkNotNull(failedResult, "Result must not be null");
                BasePendingResult result = new PendingResults.ImmediatePendingResult<>(apiClient);
                result.setResult(failedResult);
                pendingResult = new OptionalPendingResultImpl<>(result);
            } else {
                GoogleSignInCommon.logger.d("trySilentSignIn()");
                // Only this branch actually contacts the sign-in service, queuing the silent call
                // on the API client.
                BaseImplementation.ApiMethodImpl signInCall = apiClient.enqueue(new SilentSignInCall(apiClient, context, options));
                pendingResult = new OptionalPendingResultImpl<>(signInCall);
            }

            // The listener runs once the task completes, whether from an already-completed result
            // or from the queued call.
            PendingResultUtil.toTask(pendingResult, GoogleSignInClient.RESULT_CONVERTER).addOnCompleteListener(task -> {

                if (task.isSuccessful()) {
                    GoogleSignInAccount a = task.getResult();
                    Games.getGamesClient(getApplicationContext(),Objects.requireNonNull(a)).setViewForPopups((findViewById(R.id.splash)));
                    initializeAndLaunch();

                }
                else {
                    // The SignIn key in additionaldata makes the interactive sign-in screen appear
                    // at most once. Once it exists, a failed silent sign-in simply continues
                    // startup without an account.
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.additionaldata),Context.MODE_PRIVATE);
                    if(!prefs.contains("SignIn")) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("SignIn", true);
                        editor.apply();
                        startGoogleSignIn();
                    }
                    else{
                        initializeAndLaunch();
                    }

                }
            });

        }
    }





    /**
     * Reads the additionaldata keys to choose the first step. A missing PrivacyPolicy key shows
     * the privacy dialog, a missing WhatsNew5 key shows the what's-new dialog, and when both exist
     * it goes straight to sign-in. It also assigns prefs, which the dialogs depend on.
     */
    public final void checkStartupDialogs(){

        prefs = getApplicationContext().getSharedPreferences(getString(R.string.additionaldata), Context.MODE_PRIVATE);
        if(!prefs.contains("PrivacyPolicy")) {
            showPrivacyPolicyDialog();
        }
        else{
            if(!prefs.contains("WhatsNew5")){
                showWhatsNewDialog();
            }
            else {
                trySilentSignIn();
            }

        }
    }

    /**
     * Cancelable, with an empty OK handler: a click or a back press both simply dismiss the
     * dialog, and every dismissal runs the listener below.
     */
    public final void showWhatsNewDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.P;
        params.mTitle = "WHAT'S NEW?";
        params.mMessage = "Quick Play Mode.\n\nNew Achievements has been added.\n\nUX improvements.";
        params.mCancelable = true;
        DialogInterface.OnClickListener yesListener = (dialog, which) -> {

        };

        params.mNeutralButtonText = "OK";
        params.mNeutralButtonListener = yesListener;

        // Records WhatsNew5 so the dialog is not shown again, then continues to sign-in. This is
        // the only way out of the dialog into startup.
        DialogInterface.OnDismissListener listener = dialog -> {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("WhatsNew5", true);
            editor.apply();
            trySilentSignIn();
        };

        params.mOnDismissListener = listener;

        AlertDialog alertDialog = builder.create();

        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(getDrawable(R.drawable.gradient17));
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            dialogWindow.setFlags(flags, flags);
        }



        alertDialog.show();
        TextView messageView = alertDialog.findViewById(android.R.id.message);
        TextView theTitle = alertDialog.findViewById(R.id.alertTitle);
        Typeface font = ResourcesCompat.getFont(this, R.font.amarante);

        if (messageView != null) {
            messageView.setTypeface(font);
            if (theTitle != null) {
                theTitle.setTypeface(font);
            }
        }
        // button3 is the neutral OK button. Unlike the privacy dialog, its font is set without
        // first checking that the message view exists.
        Button okButton = ((Button) alertDialog.getWindow().findViewById(android.R.id.button3));
        okButton.setTypeface(font);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_PLAY_GAMES) {
            // Builds the sign-in result from the returned intent. On success the account becomes
            // the popup host for the games client, and startup continues.
            GoogleSignInResult result = GoogleSignInCommon.getSignInResultFromIntent(data);
            if (result.mStatus.isSuccess()) {
                GoogleSignInAccount a = result.signInAccount;
                Games.getGamesClient(getApplicationContext(),Objects.requireNonNull(a)).setViewForPopups((findViewById(R.id.splash)));
                initializeAndLaunch();
            }
            else{
                String message = result.mStatus.statusMessage;
                // Falls back to a fixed explanation when the status has no message, either null or
                // empty.
                if (message == null || message.isEmpty()) {
                    message = "Failed to sign in to google play games.Make sure you have installed the latest version of google play games and you have a working internet connection.";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.P.mMessage = message;
                builder.P.mTitle = "GOOGLE PLAY GAMES";
                builder.P.mNeutralButtonText = "OK";
                // The dialog cannot be cancelled, so pressing OK is the only way it continues into
                // initializeAndLaunch after a failed interactive sign-in.
                builder.P.mNeutralButtonListener = (dialog,which) ->{
                    initializeAndLaunch();
                };
                builder.P.mCancelable = false;

                AlertDialog alertDialog = builder.create();

                Window dialogWindow = alertDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradient17));
                    int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                    dialogWindow.setFlags(flags, flags);
                }

                alertDialog.show();
                TextView messageView = alertDialog.findViewById(android.R.id.message);
                TextView theTitle = alertDialog.findViewById(R.id.alertTitle);
                Typeface font = ResourcesCompat.getFont(this, R.font.amarante);

                if (messageView != null) {
                    messageView.setTypeface(font);
                    if (theTitle != null) {
                        theTitle.setTypeface(font);
                    }
                    Button okButton = ((Button) alertDialog.getWindow().findViewById(android.R.id.button3));
                    okButton.setTypeface(font);

                }

            }
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posting to the splash view defers the dialogs until the view is attached and onCreate
        // has returned, so the dialogs open over a ready window.
        findViewById(R.id.splash).post(this::checkStartupDialogs);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        View decorView = getWindow().getDecorView();
        // Applies the same immersive flags as hideSystemUi once the content has been set up.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
    }

    @Override
    public void onResume() {
        // Marks the activity as in the foreground before the superclass call, so a billing
        // completion arriving from here on runs normally.
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop removed the posted launch, so if it had already been scheduled, it is posted
        // again with the full 3000 ms delay.
        if (launchPending) handler.postDelayed(launchMainRunnable, 3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resumed = false;
        // A null token removes every pending runnable on this handler, including the delayed
        // launch and any queued re-hide of the bars.
        handler.removeCallbacksAndMessages(null);
        if (adManager != null) {
            // Drops the reference held in adManager.callback, which leaves the billing manager
            // with no callback into this stopped activity.
            adManager.callback = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies immersive mode each time the window regains focus, for example after returning
        // from another app.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            decorView.setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
        }
    }
}
