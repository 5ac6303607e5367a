/*
 * Signs the player in through Facebook or as a guest with Firebase Auth and builds a PlayerInfo
 * for the result intent. The Facebook path runs the login, exchanges the token with Firebase and
 * reads id, name and picture from the Graph API. The guest path signs in anonymously and, if the
 * account has no display name, asks for one and saves it. Both paths end in finishWithUser, which
 * adds stored stats and starts a one-off version check. Cancellations and failures return
 * RESULT_CANCELED with a RESULT text.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.GameEditorActionHandler;
import app.game.PlayerInfo;
import app.game.RewardAdManager;
import app.game.SwallowTouchListener;
import app.game.UpdateRequiredListener;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.DefaultFirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends AppCompatActivity {
    /**
     * Posts the delayed immersive-mode re-hides; onDestroy clears everything queued on it.
     */
    public Handler handler = new Handler();
    public PlayerInfo profile;
    /**
     * Collects the extras for setResult: failures put a RESULT text, finishWithUser puts the USER
     * profile.
     */
    public Intent resultIntent;
    public FirebaseUser user;
    public CallbackManager callbackManager;
    /**
     * Holds the infinitely repeating pulse animators so onDestroy can cancel them.
     */
    public final List<ObjectAnimator> progressAnimators = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_sign_in);

        // Bumps the shared navigation counter kept by RewardAdManager each time this screen is
        // created.
        RewardAdManager.navigationsSinceInterstitial++;

        View decorView = getWindow().getDecorView();
        // Immersive full screen; the bars return when the user swipes them in, and the listener
        // re-applies these flags 2 s after that.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                Runnable task = this::hideSystemUi;
                handler.postDelayed(task, 2000);
            }
        });

        resultIntent = new Intent();

        profile = new PlayerInfo();

        user = FirebaseAuth.getInstance().currentUser;

        // A user who is already signed in skips the buttons: a non-anonymous account refetches its
        // Graph profile, and a guest goes straight to the name check.
        if (user != null) {

            startProgressAnimation();

            if (!user.isAnonymous()) {
                fetchFacebookProfile();
            } else {
                checkProfileName();
            }
        }
    }

    public void onClickfbSignIn(View button) {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.start();
        mp.setOnCompletionListener(completed -> mp.release());

        // Created on each tap, before login starts, so onActivityResult can forward the login
        // result to it; it stays null on the guest path.
        callbackManager = new CallbackManagerImpl();

        button.animate().scaleX(0.95f).scaleY(0.95f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                startProgressAnimation();

                // Clearing the listener stops the scale-back from ending in this callback again
                // and starting a second login.
                button.animate().scaleX(1f).scaleY(1f).setListener(null);

                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LoginResult loginResult = (LoginResult) result;
                        signInWithAccessToken(SignInActivity.this, loginResult.accessToken);
                    }

                    @Override
                    public void onCancel() {
                        resultIntent.putExtra("RESULT", "FB LOGIN CANCELLED");
                        setResult(RESULT_CANCELED, resultIntent);
                        finish();
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        resultIntent.putExtra("RESULT", error.toString());
                        setResult(RESULT_CANCELED, resultIntent);
                        finish();
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                });

                // The login screen's result comes back through onActivityResult, which passes it
                // to the callback registered above.
                LoginManager.getInstance().logInWithReadPermissions(SignInActivity.this, null);
            }
        });
    }

    public void onClickAnonymousSignIn(View button) {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.start();
        mp.setOnCompletionListener(completed -> mp.release());

        button.animate().scaleX(0.95f).scaleY(0.95f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                button.animate().scaleX(1f).scaleY(1f).setListener(null);

                // The dialog is built by writing the builder's P fields directly; only Continue
                // starts the anonymous sign-in, while Cancel or a cancel gesture just closes it.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SignInActivity.this);
                builder.P.mTitle = "Confirm";
                builder.P.mMessage = "Guest players won't be able to see other players gaming profile and won't be able to add other players as friends.";
                builder.P.mPositiveButtonText = "Continue";
                builder.P.mPositiveButtonListener = (dialog, which) -> {
                    startProgressAnimation();

                    FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(task -> onAnonymousSignInComplete(task));

                };
                builder.P.mNeutralButtonText = "Cancel";
                builder.P.mNeutralButtonListener = (dialog, which) -> {
                };
                builder.P.mCancelable = true;

                builder.show();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void startProgressAnimation() {
        // Covers the screen; SwallowTouchListener consumes touches so the buttons below can't be
        // pressed while sign-in runs.
        ConstraintLayout progressbar = findViewById(R.id.progressbar);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.setOnTouchListener(SwallowTouchListener.INSTANCE);

        final int[] offset = {0};
        // Every child but the last two is cast to TextView and pulses from 0.2 to full alpha every
        // 500 ms, each starting 100 ms after the one before, so child 2 starts after 200 ms. Each
        // call adds new animators to progressAnimators.
        for (int i = 0; i < progressbar.getChildCount() - 2; i++) {
            TextView textView = (TextView) progressbar.getChildAt(i);
            ObjectAnimator anim = ObjectAnimator.ofFloat(textView, View.ALPHA, 0.2f, 1f);
            anim.setDuration(500);
            anim.setRepeatMode(ValueAnimator.RESTART);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setStartDelay(offset[0]);
            offset[0] += 100;
            anim.start();
            progressAnimators.add(anim);
        }
    }

    // Consumes the touch event.
    public static boolean swallowTouch(View view, MotionEvent event) {
        return true;
    }

    public void onClickPrivacyPolicy(View button) {
        // Opens the privacy policy page in whichever app handles web links.
        Uri uri = Uri.parse("https://www.appstudio.example/privacy-policy");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Facebook path creates callbackManager, so results are passed on only after that
        // button was used.
        if (callbackManager != null) {
            ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Exchanges the Facebook token for a Firebase credential; completion returns to the given
     * activity's onFacebookTokenComplete.
     */
    public static void signInWithAccessToken(SignInActivity activity, AccessToken token) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInWithCredential(new FacebookAuthCredential(token.token)).addOnCompleteListener(task -> activity.onFacebookTokenComplete(task));
    }

    public void onFacebookTokenComplete(Task task) {
        if (task.isSuccessful()) {
            // Firebase now holds the Facebook-linked user; the Graph profile still has to be read
            // before finishing.
            user = FirebaseAuth.getInstance().currentUser;
            fetchFacebookProfile();

        } else {
            resultIntent.putExtra("RESULT", "ERROR PROCESSING ACCESS TOKEN");
            setResult(RESULT_CANCELED, resultIntent);
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    public final void fetchFacebookProfile() {
        // Reads the SDK's current access token instead of taking one as an argument, which lets
        // the already-signed-in path in onCreate use it too.
        AccessToken token = AccessToken.getCurrentAccessToken();
        GraphRequest.GraphJSONObjectCallback callback = (object, response) -> {
            // A missing field or a null response object throws, and any exception ends sign-in
            // with RESULT_CANCELED.
            try {
                profile.id = object.getString("id");
                profile.name = object.getString("name");
                profile.photoUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                checkProfileName();
            } catch (Exception e) {
                resultIntent.putExtra("RESULT", "ERROR FETCHING FB PROFILE");
                setResult(RESULT_CANCELED, resultIntent);
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        };
        GraphRequest request = new GraphRequest(token, "me", null, null, new GraphRequest.MeRequestCallback(callback));
        Bundle params = new Bundle();
        // Asks for the picture at width 1000, so picture.data.url points at a large image.
        params.putString("fields", "id,name,picture.width(1000)");
        request.parameters = params;
        request.executeAsync();
    }

    public final void checkProfileName() {
        // Requires a non-null user. A non-anonymous user already has its Facebook name and id in
        // profile, so it finishes at once.
        if (user.isAnonymous()) {

            // A guest who already picked a name reuses it with the uid as id; a null or empty name
            // opens the name editor instead.
            if ((((DefaultFirebaseUser) user).userInfo.displayName != null) && (((DefaultFirebaseUser) user).userInfo.displayName.length() >= 1)) {
                profile.name = ((DefaultFirebaseUser) user).userInfo.displayName;
                profile.id = ((DefaultFirebaseUser) user).userInfo.uid;
                finishWithUser();

            } else {
                ConstraintLayout nameEditor = findViewById(R.id.sname);
                nameEditor.setVisibility(View.VISIBLE);
                TextView ok = nameEditor.findViewById(R.id.ok);
                EditText editText = nameEditor.findViewById(R.id.editText2);
                editText.setOnEditorActionListener(new GameEditorActionHandler(nameEditor));

                // Nothing goes on until OK is tapped with a non-empty name.
                ok.setOnClickListener(v -> submitName(editText, nameEditor, v));
            }
        } else {
            finishWithUser();
        }

    }

    // Slides the name editor back into place once the keyboard's done action is used.
    public static boolean onNameEditorAction(ConstraintLayout nameEditor, TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            nameEditor.animate().translationY(0).setDuration(1500);
        }
        // Returning false leaves the event unconsumed, so the field's default handling still runs.
        return false;
    }

    public void submitName(EditText editText, ConstraintLayout nameEditor, View v) {

        // An empty field is ignored and the editor stays open, so the player must enter at least
        // one character.
        if (editText.getText().toString().length() > 0) {
            nameEditor.setVisibility(View.GONE);

            String name = editText.getText().toString();
            // a null name asks for the display name to be removed
            UserProfileChangeRequest profileChangeRequest = new UserProfileChangeRequest(name, null, name == null, false);
            // Once Firebase has stored the name, onProfileSaved reads it back from the user
            // object.
            user.updateProfile(profileChangeRequest).addOnCompleteListener(task -> onProfileSaved(task));
        }
    }

    public void onProfileSaved(Task task) {
        if (task.isSuccessful()) {
            // Name and id come from the Firebase user after the update, not from the typed text.
            profile.name = ((DefaultFirebaseUser) user).userInfo.displayName;
            profile.id = ((DefaultFirebaseUser) user).userInfo.uid;
            finishWithUser();

        } else {
            resultIntent.putExtra("RESULT", "ERROR SETTING UP PLAYER PROFILE");
            setResult(RESULT_CANCELED, resultIntent);
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    public final void finishWithUser() {
        // Skill points and level default to 0 when nothing has been stored yet.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(getString(R.string.statisticsdata), Context.MODE_PRIVATE);
        int trophy = preferences.getInt("SkillPoints", 0);
        int xp = preferences.getInt("Level", 0);
        profile.trophy = trophy;
        profile.xp = xp;
        profile.status = "ONLINE";

        // The profile goes into the intent as an extra; setResult and finish are not called here,
        // and the activity is passed to UpdateRequiredListener with a single read of the version
        // node.
        resultIntent.putExtra("USER", profile);

        // goOnline reconnects the database before the read; addListenerForSingleValueEvent fires
        // once and then detaches.
        FirebaseDatabase.getInstance().goOnline();
        FirebaseDatabase.getInstance().getReference("Version_Codes/APP1").addListenerForSingleValueEvent(new UpdateRequiredListener(this));
    }

    public static void openPlayStorePage(SignInActivity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No-history keeps the store page out of the back stack, and the document and
        // multiple-task flags open it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        MenuExitHandler.onExit();
        // Back always cancels sign-in, even while a login is pending; super is not called because
        // finish closes the activity.
        resultIntent.putExtra("RESULT", "SIGN IN CANCELLED");
        setResult(RESULT_CANCELED, resultIntent);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including queued hideSystemUi calls, and
        // cancelling the infinite animators stops them once the views are gone.
        handler.removeCallbacksAndMessages(null);
        for (ObjectAnimator anim : progressAnimators) {
            anim.cancel();
        }
    }

    public void onAnonymousSignInComplete(Task task) {
        // On success the new anonymous user goes through the same name check as a returning guest.
        if (task.isSuccessful()) {
            user = FirebaseAuth.getInstance().currentUser;
            checkProfileName();
        } else {
            resultIntent.putExtra("RESULT", "SIGN IN FAILED");
            setResult(RESULT_CANCELED, resultIntent);
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    public final void hideSystemUi() {
        // Same flags and listener as onCreate; re-registering means each time the bars reappear
        // another hide is queued 2 s later.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                Runnable task = this::hideSystemUi;
                handler.postDelayed(task, 2000);
            }
        });
    }
}
