/*
 * Runs the main menu of a card game: taps on its buttons lead to single-player, multiplayer, quick
 * play, rules, settings, shop, offer and Google Play Games screens, mostly from the end listener
 * of a short scale animation on the tapped button. Coin and level figures come from a
 * StatisticsManager that is rebuilt in onResume and read to gate play: 500 coins for a paid
 * single-player game, level 5 or 3000 coins for multiplayer, and level 20 or 10000 coins for quick
 * play. onResume also rebuilds settings, the click player and the ad manager, while onStop
 * releases the player and clears the billing callback. Purchases launch the billing flow from
 * product details held by the BillingManager.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.BillingManager;
import app.game.CardFlyAnimation;
import app.game.DifficultyToggleListener;
import app.game.NotificationToggleListener;
import app.game.PrimaryToggleListener;
import app.game.RatingDialogHelper;
import app.game.ResultForwarder;
import app.game.RewardAdManager;
import app.game.SecondaryToggleListener;
import app.game.SettingsStore;
import app.game.SpeedToggleListener;
import app.game.StatisticsManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.List;
import java.util.Objects;

/**
 * Menu activity whose onClick methods take the tapped View. Several of them read
 * statisticsManager, settings and adManager, and these are built in onResume, which runs before
 * any tap can arrive.
 */
public class camen extends AppCompatActivity
{
    /**
     * Created when the activity is constructed on the main thread, so runnables posted to it (the
     * delayed coin charge, the system-UI re-hide) run on the UI thread.
     */
    public Handler handler=new Handler();
    /**
     * Built in onCreate, which also sets its callback; onStop clears that callback.
     */
    public BillingManager billing;
    /**
     * Replaced with a fresh instance on every resume. Callers reload statistics before reading
     * coins, so they see the stored balance.
     */
    public StatisticsManager statisticsManager;
    /**
     * Loaded in onCreate and reloaded into a new instance on each resume. Fields read here are
     * difficulty (0 or 1), sound (1 plays clicks), singleHand, reminder and speed (1 and 2 get
     * their own labels).
     */
    public SettingsStore settings;
    public RewardAdManager adManager;
    /**
     * Recreated in onResume and released in onStop without being set to null, and playClickSound
     * is written to cope with that.
     */
    public MediaPlayer clickSound;
    /**
     * Static, so it is shared by every instance of this activity: true from onResume until onStop.
     */
    public static boolean inForeground;

    /**
     * Writes the animator's current value as text. For the int animator in onClickPlay this shows
     * each step of the balance, for example 1200, 1150 and so on down to 700.
     */
    public static void setAnimatedText(TextView view, ValueAnimator animation)
    {
        view.setText( String.valueOf(animation.getAnimatedValue()) );
    }

    /**
     * Reloads statistics first so the popup gets the stored balance. It passes that balance plus
     * 200 (350 becomes 550), the coin label and the menu root as anchor.
     */
    public void onClickWatchAd(View view)
    {
        statisticsManager.loadStatistics();
        adManager.showWatchAdPopup((TextView) findViewById(R.id.textView79), statisticsManager.coins+200, findViewById(R.id.menu) , "Watch an ad and get 200 coins.");
    }

    @Override
    public void onBackPressed()
    {
        // The exit handler runs before finish. The fade transition is set after finish so that it
        // applies to the closing of this screen.
        MenuExitHandler.onExit();

        finish();
        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
    }

    /**
     * Plays only when settings.sound is 1. The field is null until the first resume, and after
     * onStop it still holds a released player, so start can throw either exception; the catch then
     * builds a new player from R.raw.click and starts it.
     */
    public final void playClickSound()
    {
        if(settings.sound==1)
        {
            try
            {
                clickSound.start();
            }
            catch (NullPointerException|IllegalStateException exception)
            {
                clickSound=MediaPlayer.create(this,R.raw.click);
                clickSound.start();
            }
        }
    }
    /**
     * Opens a store listing through the market scheme, and falls back to the same listing as a web
     * address if no app handles that scheme. NEW_DOCUMENT with MULTIPLE_TASK opens the store in
     * its own task, and NO_HISTORY keeps it off the back stack once the user leaves.
     */
    public void onClick29(View v)
    {
        playClickSound();
        Uri dialLink=Uri.parse("market://details?id=com.carditionary.twentynine");
        Intent dialIntent=new Intent(Intent.ACTION_VIEW,dialLink);


        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try
        {
            startActivity(dialIntent);
        }
        catch (ActivityNotFoundException e)
        {
            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+"com.carditionary.twentynine")));
        }
    }
    /**
     * Shared by the single-player and multiplayer buttons, and the view id picks the branch. The
     * button shrinks to 0.95 over 500 ms with a bounce, then returns to full size over 100 ms.
     * Game logic runs only when that second animation ends, so the press is visible before the
     * screen changes.
     */
    public void onClickPlay(final View play_game)
    {

        playClickSound();

        play_game.animate().scaleX(0.95f).scaleY(0.95f).setInterpolator(new BounceInterpolator()).setDuration(500).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                // Setting a new listener here replaces the outer one. ViewPropertyAnimator keeps
                // its listener for later animations, so leaving the outer listener in place would
                // start this chain again when the reset ends.
                play_game.animate().scaleY(1f).scaleX(1).setDuration(100).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);

                        // Only the single-player button takes the coin path. Any other view id
                        // goes to the multiplayer gate.
                        if(play_game.getId()== R.id.singleplayer)
                        {
                            SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences(getString(R.string.savedgamedata),Context.MODE_PRIVATE);
                            // A stored saved game or difficulty 0 starts the game at no cost.
                            // Difficulty 1 with no saved game costs 500 coins.
                            if(sharedPreferences.contains("Saved Game") || settings.difficulty==0)
                            {
                                Intent S=new Intent(camen.this,GameActivity.class);
                                startActivity(S);
                                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                            }
                            else
                            {
                                // Coins are reloaded so the check uses the stored balance. With
                                // 1200 coins, new_coins is 700 and play is allowed; with 300 coins
                                // it is -200, and the watch-ad popup opens instead.
                                statisticsManager.loadStatistics();
                                int current_coins=statisticsManager.coins;
                                int new_coins=current_coins-500;
                                boolean canPlay = false;

                                if(new_coins>=0)
                                {
                                    canPlay=true;

                                    // The coin label counts down from the old balance to the new
                                    // one over 500 ms. It starts after 500 ms, the same delay used
                                    // for the flying coins posted below.
                                    ValueAnimator coins_animation = ValueAnimator.ofInt(current_coins, new_coins);
                                    final TextView coins_textview = findViewById(R.id.textView79);
                                    coins_animation.addUpdateListener(animation1 -> camen.setAnimatedText(coins_textview, animation1));
                                    coins_animation.setDuration(500);
                                    coins_animation.setStartDelay(500);
                                    coins_animation.start();

                                    ConstraintLayout c = findViewById(R.id.menu);

                                    // Five coin images are added to the menu layout, hidden and at
                                    // elevation 30, then placed around imageView39 for
                                    // CardFlyAnimation to move.
                                    ImageView i1 = new ImageView(camen.this);
                                    ImageView i2 = new ImageView(camen.this);
                                    ImageView i3 = new ImageView(camen.this);
                                    ImageView i4 = new ImageView(camen.this);
                                    ImageView i5 = new ImageView(camen.this);

                                    i1.setImageDrawable(getDrawable(R.drawable.coin));
                                    i2.setImageDrawable(getDrawable(R.drawable.coin));
                                    i3.setImageDrawable(getDrawable(R.drawable.coin));
                                    i4.setImageDrawable(getDrawable(R.drawable.coin));
                                    i5.setImageDrawable(getDrawable(R.drawable.coin));

                                    i1.setElevation(30);
                                    i2.setElevation(30);
                                    i3.setElevation(30);
                                    i4.setElevation(30);
                                    i5.setElevation(30);

                                    i1.setVisibility(View.INVISIBLE);
                                    i2.setVisibility(View.INVISIBLE);
                                    i3.setVisibility(View.INVISIBLE);
                                    i4.setVisibility(View.INVISIBLE);
                                    i5.setVisibility(View.INVISIBLE);

                                    // The views must be added before their layout params are
                                    // touched. A new ImageView has no layout params until a parent
                                    // gives it some, so the width and height writes below depend
                                    // on this order.
                                    c.addView(i1);
                                    c.addView(i2);
                                    c.addView(i3);
                                    c.addView(i4);
                                    c.addView(i5);

                                    ImageView i = findViewById(R.id.imageView39);

                                    // The positions use the reference coin's width w. Four coins
                                    // sit at the corners, at offsets (0,0), (2w,0), (0,w) and
                                    // (2w,w), and the fifth sits at (w, w/2). With w = 40 these
                                    // are (0,0), (80,0), (0,40), (80,40) and (40,20).
                                    i1.setX(i.getX());
                                    i2.setX(i.getX()+i.getWidth()*2);
                                    i3.setX(i.getX());
                                    i4.setX(i.getX()+i.getWidth()*2);
                                    i5.setX(i.getX()+i.getWidth());

                                    i1.setY(i.getY());
                                    i2.setY(i.getY());
                                    i3.setY(i.getY()+i.getWidth());
                                    i4.setY(i.getY()+i.getWidth());
                                    i5.setY(i.getY()+i.getWidth()/2f);

                                    i1.getLayoutParams().width=i.getWidth();
                                    i2.getLayoutParams().width=i.getWidth();
                                    i3.getLayoutParams().width=i.getWidth();
                                    i4.getLayoutParams().width=i.getWidth();
                                    i5.getLayoutParams().width=i.getWidth();

                                    i1.getLayoutParams().height=i.getHeight();
                                    i2.getLayoutParams().height=i.getHeight();
                                    i3.getLayoutParams().height=i.getHeight();
                                    i4.getLayoutParams().height=i.getHeight();
                                    i5.getLayoutParams().height=i.getHeight();


                                    // CardFlyAnimation receives the activity, the reference image,
                                    // the five coins and the parent layout. It is posted to run
                                    // after 500 ms, in step with the balance count-down.
                                    CardFlyAnimation card_anim = new CardFlyAnimation(camen.this, i1, i,i2,i3,i4,i5,c);
                                    handler.postDelayed(card_anim,500);
                                }

                                // canPlay is true exactly when new_coins >= 0, so the charge and
                                // the game start only follow the animation path above.
                                if(canPlay)
                                {

                                    // After 1500 ms, once both 500 ms animations are over, 500 is
                                    // taken from the in-memory balance and saved, and then
                                    // GameActivity starts. The saved value is computed from
                                    // statisticsManager.coins at that moment, not from new_coins.
                                    handler.postDelayed(() -> {

                                        statisticsManager.coins=statisticsManager.coins-500;
                                        statisticsManager.saveStatistics();
                                        Intent S=new Intent(camen.this,GameActivity.class);
                                        startActivity(S);
                                        overridePendingTransition(R.anim.fadein,R.anim.fadeout);

                                    },1500);

                                }
                                else
                                {
                                    // The 500 passed here is the cost the player could not cover,
                                    // and the menu root is the anchor.
                                    adManager.showWatchAdPopup((TextView) findViewById(R.id.textView79), 500, findViewById(R.id.menu), null);
                                }
                            }
                        }
                        else
                            {


                            // Multiplayer opens when the OnlineMultiplayerUnlocked flag is stored
                            // or the level is at least 5. Level 4 without the flag shows the lock
                            // popup.
                            SharedPreferences prefs = getSharedPreferences(getString(R.string.additionaldata), Context.MODE_PRIVATE);
                            boolean MPUnlocked = prefs.getBoolean("OnlineMultiplayerUnlocked", false);

                            statisticsManager.loadStatistics();

                            boolean canplay=MPUnlocked || statisticsManager.level >= 5;

                            if(canplay)
                            {
                                Intent S = new Intent(camen.this, MultiplayerActivity.class);
                                startActivity(S);
                                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                            }
                            else
                            {
                                // The lock popup reuses the popup2 layout and rewrites its texts.
                                // The ok slot becomes CLOSE and the close slot becomes INSTANT
                                // UNLOCK, and the window is created non-focusable.
                                LayoutInflater inflater = (LayoutInflater)
                                        getSystemService(LAYOUT_INFLATER_SERVICE);
                                View popupView = inflater.inflate(R.layout.popup2, null);

                                int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                boolean focusable = false;
                                final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
                                popupWindow.setAnimationStyle(R.style.popupanim1);
                                popupWindow.setClippingEnabled(false);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.showAtLocation((View) findViewById(R.id.menu), Gravity.CENTER, 0, 0);

                                ImageView icon = popupView.findViewById(R.id.watchadcoin1);
                                icon.setImageDrawable(getDrawable(R.drawable.lock1));

                                TextView title = popupView.findViewById(R.id.textView11);
                                title.setText("MULTIPLAYER");

                                TextView price_text = popupView.findViewById(R.id.textView127);
                                price_text.setText("3000");

                                TextView desc = popupView.findViewById(R.id.watchaddesc2);
                                desc.setText("Multiplayer is locked.\nReach XP 5 to unlock.");

                                desc = popupView.findViewById(R.id.watchaddesc);
                                desc.setText("Play online with others.\nYou can play privately with friends or play with strangers.");

                                TextView close= popupView.findViewById(R.id.watchadok);
                                close.setText("CLOSE");

                                TextView instant_unlock = popupView.findViewById(R.id.watchadclose);
                                instant_unlock.setText("INSTANT UNLOCK");

                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();

                                    }
                                });

                                instant_unlock.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The unlock reloads coins. With at least 3000 (3500
                                        // leaves 500), it deducts the price and saves, refreshes
                                        // the labels, stores the unlock flag and hides lock icon
                                        // imageView71. With less, it opens the shop through
                                        // onClickShop on the shop button.
                                        statisticsManager.loadStatistics();

                                        int price = 3000;

                                        if(statisticsManager.coins-price>=0)
                                        {
                                            popupWindow.dismiss();
                                            statisticsManager.coins-=price;

                                            statisticsManager.saveStatistics();
                                            updateStatsDisplay();

                                            SharedPreferences.Editor ed = prefs.edit();
                                            ed.putBoolean("OnlineMultiplayerUnlocked",true);
                                            ed.apply();

                                            Toast.makeText(getApplicationContext(),"Online multiplayer is now unlocked!", Toast.LENGTH_LONG).show();

                                            findViewById(R.id.imageView71).setVisibility(View.GONE);
                                        }
                                        else
                                        {
                                            onClickShop(findViewById(R.id.shop));
                                        }
                                    }
                                });



                            }



                        }

                    }
                });




            }
        });
    }


    /**
     * After a small bounce, the scale is reset with the listener cleared so the reset cannot call
     * this listener again. A signed-in account opens the all-leaderboards screen with request code
     * 2345. Without an account, sign-in starts, and the leaderboards need another tap after it.
     */
    public void onClickLeaderBoard(final View leaderboard)
    {
        playClickSound();

        leaderboard.animate().scaleX(1.01f).scaleY(1.01f).setDuration(500).setInterpolator(new BounceInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                leaderboard.animate().scaleY(1f).scaleX(1).setListener(null);

                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                if(account!=null)
                {
                    Games.getLeaderboardsClient(camen.this,account).getAllLeaderboardsIntent().addOnSuccessListener(TaskExecutors.MAIN_THREAD,(OnSuccessListener<Intent>) intent -> startActivityForResult(intent,2345));
                }
                else
                {
                    camen.this.startSignIn();
                }
            }
        });


    }

    /**
     * Same flow as onClickLeaderBoard, but a signed-in account opens the achievements screen under
     * request code 3456.
     */
    public void onClickAchievements(final View achiev)
    {
        playClickSound();

        achiev.animate().scaleX(1.01f).scaleY(1.01f).setDuration(500).setInterpolator(new BounceInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                achiev.animate().scaleY(1f).scaleX(1).setListener(null);

                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                if(account!=null)
                {
                    Games.getAchievementsClient(camen.this,account).getAchievementsIntent().addOnSuccessListener(TaskExecutors.MAIN_THREAD,(OnSuccessListener<Intent>) intent -> startActivityForResult(intent,3456));
                }
                else
                {
                    camen.this.startSignIn();
                }
            }
        });


    }
    /**
     * Regaining window focus, for example after a dialog or another activity, applies immersive
     * mode again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            hideSystemUi();
        }
    }

    /**
     * Hides the system bars once the content is set up, before any focus event arrives.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideSystemUi();
    }

    /**
     * Sets immersive full-screen flags on the decor view and registers a listener for visibility
     * changes. Each call replaces the previous listener, since a view holds only one.
     */
    public final void hideSystemUi()
    {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
        {
            @Override
            public void onSystemUiVisibilityChange(int visibility)
            {

                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                {
                    Runnable delay_action = new Runnable() {
                        @Override
                        public void run()
                        {
                            hideSystemUi();
                        }
                    };
                    // When the full-screen flag is found cleared (the bars were brought back), the
                    // bars are hidden again 2 s later, which also registers the listener again.
                    handler.postDelayed(delay_action,2000);
                }
            }
        });
    }

    /**
     * Sets the menu layout, loads settings and creates the billing manager with a ResultForwarder
     * callback. statisticsManager and adManager are not built here; onResume creates them before
     * the menu can be tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu);
        settings = new SettingsStore(this);
        settings.load();

        billing=new BillingManager(this);
        billing.callback=new ResultForwarder(this);

        View v = findViewById(R.id.menu);
        // Posting to the menu view puts the start of the watch-ad icon loop on that view's message
        // queue instead of running it inside onCreate.
        v.post(new Runnable() {
            @Override
            public void run() {
                animateWatchAdIcon();
            }
        });

    }

    /**
     * Only request code 8655, the one used by startSignIn, is handled here. Results for
     * leaderboards (2345) and achievements (3456) are passed to super only.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==8655)
        {
            // On success, the Play Games client shows its popups over the menu root.
            // requireNonNull throws if a successful result carries no account.
            GoogleSignInResult result= GoogleSignInCommon.getSignInResultFromIntent(data);

            if(result.mStatus.isSuccess())
            {

                GoogleSignInAccount signInAccount = result.signInAccount;
                Games.getGamesClient(getApplicationContext(), Objects.requireNonNull(signInAccount)).setViewForPopups(findViewById(R.id.menu));

            }
            else
            {

                String message = result.mStatus.statusMessage;
                // A null or empty status message is replaced with a general sign-in failure text.
                // That text is shown in an OK-only dialog, built by filling the builder's params
                // directly.
                if(message==null || message.isEmpty())
                {
                    message = "Failed to sign in to google play games.Make sure you have installed the latest version of google play games and you have a working internet connection.";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // dialog parameters: title, message and a neutral "OK" button without listener
                AlertController.AlertParams params = builder.P;
                params.mTitle = "GOOGLE PLAY GAMES";
                params.mMessage = message;
                params.mNeutralButtonText = "OK";
                params.mNeutralButtonListener = null;
                builder.show();
            }
        }
    }

    /**
     * Starts the Google sign-in screen with the default games options. The result arrives in
     * onActivityResult under code 8655.
     */
    public void startSignIn()
    {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

        startActivityForResult(GoogleSignIn.getClient(getApplicationContext(), signInOptions).getSignInIntent(),8655);
    }

    /**
     * Static and takes the activity, so listeners can call it. A Toast confirms a successful
     * sign-out; a failed sign-out shows nothing.
     */
    public static void signOut(camen activity)
    {

        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        Preconditions.checkNotNull(signInOptions);
        new GoogleSignInClient(activity, signInOptions).signOut().addOnCompleteListener(task -> {
            if(task.isSuccessful())
            {
                Toast.makeText(activity.getApplicationContext(),"Successfully Signed Out", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * A signed-in user gets a popup whose children slide in from a +500 px translation, one after
     * another, with sign-out and close buttons. Without an account, sign-in starts instead.
     */
    public void onClickPlayGames(final View game)
    {
        playClickSound();

        game.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                game.animate().scaleY(1f).scaleX(1).setListener(null);

                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                if(account!=null)
                {
                    LayoutInflater inflater = (LayoutInflater)
                            getSystemService(LAYOUT_INFLATER_SERVICE);

                    View popupwindow = inflater.inflate(R.layout.playgames, null);
                    int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    boolean focusable = false;
                    final PopupWindow window_popupwindow = new PopupWindow(popupwindow, width, height, focusable);
                    window_popupwindow.setAnimationStyle(R.style.popupanim5);
                    window_popupwindow.setClippingEnabled(false);
                    window_popupwindow.setOutsideTouchable(true);
                    window_popupwindow.showAtLocation((View) findViewById(R.id.menu), Gravity.CENTER, 0, 0);

                    final ConstraintLayout ly = popupwindow.findViewById(R.id.playgames);
                    final int child_count = ly.getChildCount();

                    int delay=0;

                    // Each child starts 50 ms after the one before: child 0 at 300 ms, child 1 at
                    // 350 ms, child 4 at 500 ms. idx copies i because the listener needs an
                    // effectively final index.
                    for (int i = 0; i < child_count; ++i)
                    {

                        final int idx = i;
                        float start = 500;
                        float end = 0;
                        ObjectAnimator anim = ObjectAnimator.ofFloat(ly.getChildAt(i),View.TRANSLATION_X,start,end);
                        anim.setDuration(400);
                        anim.setStartDelay(300 + delay);
                        delay+=50;
                        anim.setInterpolator(new OvershootInterpolator());
                        anim.start();

                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation)
                            {
                                super.onAnimationStart(animation);
                                // Each child becomes visible only when its own animation starts.
                                ly.getChildAt(idx).setVisibility(View.VISIBLE);
                            }
                        });
                    }


                    // Sign-out dismisses the popup before calling signOut; close only dismisses.
                    View signout_button = popupwindow.findViewById(R.id.signout);
                    View close=popupwindow.findViewById(R.id.close);



                    signout_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window_popupwindow.dismiss();
                            camen.signOut(camen.this);
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window_popupwindow.dismiss();
                        }
                    });

                }
                else
                {
                    camen.this.startSignIn();
                }
            }
        });
    }

    /**
     * navigationsSinceInterstitial is a static counter on RewardAdManager, so a pause followed by
     * a resume raises it by 2.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        RewardAdManager.navigationsSinceInterstitial++;
    }
    @Override
    public void onResume()
    {
        // Rebuilds settings, statistics, the click player and the ad manager on every resume, so
        // each resume reads the stored values again before the labels are refreshed.
        super.onResume();
        inForeground=true;
        RewardAdManager.navigationsSinceInterstitial++;

        settings = new SettingsStore(this);
        settings.load();

        statisticsManager = new StatisticsManager(this);
        statisticsManager.loadStatistics();

        updateStatsDisplay();

        // The old player is released before it is replaced. Any exception is ignored, such as
        // releasing a player that onStop already freed.
        try
        {
            if (clickSound!=null)
            {
                clickSound.release();
            }
        }
        catch (Exception exception){}

        clickSound = MediaPlayer.create(this,R.raw.click);

        // The new ad manager loads the banner into adView, asks to show an interstitial, then
        // loads a rewarded ad, in that order.
        adManager = new RewardAdManager(this, getString(R.string.interstiatialad));
        adManager.loadBanner((AdView) findViewById(R.id.adView));
        adManager.showInterstitialAd();
        adManager.loadRewardedAd();

    }

    /**
     * Clears inForeground and the billing callback and releases the click sound. The field keeps
     * the released player, and playClickSound and onResume handle that case.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        inForeground=false;
        if (billing!=null)
        {
            billing.callback=null;
        }
        if (clickSound!=null)
        {
            clickSound.release();
        }
    }

    /**
     * Drops the static interstitial and rewarded ad references held on RewardAdManager.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        RewardAdManager.interstitialAd=null;
        RewardAdManager.rewardedAd=null;
    }

    /**
     * Restores purchases first, then queries product details.
     */
    public void refreshBilling(boolean onView)
    {
        billing.restorePurchases();
        billing.querySkuDetails();
    }

    /**
     * Reloads statistics and writes skill points, coins and level into their labels.
     */
    public void updateStatsDisplay()
    {
        statisticsManager.loadStatistics();

        ((TextView) findViewById(R.id.textView65)).setText(Integer.toString(statisticsManager.skillPoints));
        ((TextView) findViewById(R.id.textView79)).setText(Integer.toString(statisticsManager.coins));

        TextView bar_progress = findViewById(R.id.textView69);
        int start_width = bar_progress.getLayoutParams().width;

        // The XP bar scales horizontally from its left edge (pivot 0) by levelProgress / (level *
        // 100). Level 3 with 150 progress gives 150 / 300 = 0.5, a half-filled bar. The float cast
        // keeps the division from truncating to 0.
        TextView xp_progress = findViewById(R.id.textView71);
        xp_progress.setPivotX(0);
        xp_progress.setScaleX((float) statisticsManager.levelProgress / (statisticsManager.level * 100));

        TextView level_text = findViewById(R.id.textView70);
        level_text.setText(Integer.toString(statisticsManager.level));

        // A lock icon is hidden when the level reaches its gate (20 for quick play, 5 for
        // multiplayer) or the matching unlock flag is stored. This method never makes a lock icon
        // visible again.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.additionaldata),Context.MODE_PRIVATE);

        if(statisticsManager.level>=20 || prefs.getBoolean("QuickPlayUnlocked",false))
        {
            findViewById(R.id.imageView51).setVisibility(View.GONE);
        }

        if(statisticsManager.level>=5 || prefs.getBoolean("OnlineMultiplayerUnlocked",false))
        {
            findViewById(R.id.imageView71).setVisibility(View.GONE);
        }

    }

    /**
     * After the button animation, opens a full-height rules popup on the right edge. Its section
     * buttons call showRulesSection with 1 to 4, and the tutorial button closes the popup and
     * calls onct.
     */
    public void onClickRules(View v)
    {
        playClickSound();

        final View btn = v;
        btn.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).setInterpolator(new AnticipateInterpolator(3.0f)).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                btn.animate().scaleX(1f).scaleY(1).setListener(null);

                View mainlayout_view = findViewById(R.id.menu);

                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.rules, null);

                int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                int height = LinearLayout.LayoutParams.MATCH_PARENT;
                boolean focusable = false;
                final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
                popupWindow.setClippingEnabled(false);
                popupWindow.setAnimationStyle(R.style.popupanim3);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(mainlayout_view, Gravity.RIGHT, 0, 0);

                TextView button_overview = popupView.findViewById(R.id.overview);
                TextView button_gameplay = popupView.findViewById(R.id.gameplay);
                TextView button_addrule = popupView.findViewById(R.id.additionalrules);
                TextView button_scoring = popupView.findViewById(R.id.scoring);
                TextView button_tutorial = popupView.findViewById(R.id.tutorial);

                button_overview.setOnClickListener(view -> showRulesSection(popupView,1));
                button_gameplay.setOnClickListener(view -> showRulesSection(popupView,2));
                button_addrule.setOnClickListener(view -> showRulesSection(popupView,4));
                button_scoring.setOnClickListener(view -> showRulesSection(popupView,3));

                button_tutorial.setOnClickListener(view -> {
                    popupWindow.dismiss();
                    onct(null);
                });



            }
        });


    }

    /**
     * After the button animation, opens a full-height settings popup at the start edge. Labels are
     * rewritten only for difficulty 1, sound 0, singleHand 0, reminder off and speed 1 or 2; all
     * other values keep the layout's text.
     */
    @SuppressLint("SetTextI18n")
    public void onClickSettings(View v)
    {
        statisticsManager.loadStatistics();

        playClickSound();
        final View btn = v;
        btn.animate().scaleY(1.1f).scaleX(1.1f).setDuration(500).setInterpolator(new AnticipateInterpolator(3.0f)).setListener(new SettingsItemHolder(camen.this) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                btn.animate().scaleX(1f).scaleY(1).setListener(null);

                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.settings, null);

                int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                int height = LinearLayout.LayoutParams.MATCH_PARENT;
                boolean focusable = false;
                final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
                popupWindow.setAnimationStyle(R.style.popupanim1);
                popupWindow.setClippingEnabled(false);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation((View) findViewById(R.id.menu), Gravity.START, 0, 0);

                TextView diff_button = popupView.findViewById(R.id.difficulty);
                TextView single_button = popupView.findViewById(R.id.singlehand);
                TextView sound_button = popupView.findViewById(R.id.sound);
                TextView speed_button = popupView.findViewById(R.id.speed);
                TextView notif_button = popupView.findViewById(R.id.reminder);

                // Captured when the popup opens, so the dismiss listener can tell whether
                // difficulty changed.
                final int difficulty_before_change = settings.difficulty;

                final ConstraintLayout parent_prev = popupView.findViewById(R.id.previewwindow);
                ImageView card_prev = popupView.findViewById(R.id.imageView70);

                TextView ok_butt = popupView.findViewById(R.id.textView104);
                TextView close_butt = popupView.findViewById(R.id.textView102);
                ok_butt.setOnClickListener(view -> popupWindow.dismiss());
                close_butt.setOnClickListener(view -> popupWindow.dismiss());


                if(settings.difficulty ==1)
                {
                    diff_button.setText("Regular");
                }

                if(settings.sound==0)
                {
                    sound_button.setText("Off");
                }
                if(settings.singleHand==0)
                {
                    single_button.setText("Off");
                }

                if(!settings.reminder)
                {
                    notif_button.setText("Off");
                }

                if(settings.speed==1)
                {
                    speed_button.setText("Fast");
                }
                else if(settings.speed==2)
                {
                    speed_button.setText("Very Fast");
                }


                // Each toggle first shrinks the tapped label to zero over 100 ms, and its listener
                // then takes over. Inside these lambdas, this is the enclosing SettingsItemHolder
                // listener, not the activity.
                diff_button.setOnClickListener(view -> view.animate().scaleX(0).scaleY(0).setDuration(100).setListener(new DifficultyToggleListener(this, view)));

                notif_button.setOnClickListener(view -> view.animate().scaleX(0).scaleY(0).setDuration(100).setListener(new NotificationToggleListener(this, view)));

                single_button.setOnClickListener(view -> view.animate().scaleX(0).scaleY(0).setDuration(100).setListener(new PrimaryToggleListener(this, view)));

                sound_button.setOnClickListener(view -> view.animate().scaleX(0).scaleY(0).setDuration(100).setListener(new SecondaryToggleListener(this, view)));

                speed_button.setOnClickListener(view -> view.animate().scaleX(0).scaleY(0).setDuration(100).setListener(new SpeedToggleListener(this, view)));

                // textView105 only hides the preview window.
                popupView.findViewById(R.id.textView105).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parent_prev.setVisibility(View.GONE);
                    }
                });

                // Any dismissal, through OK, close or otherwise, saves settings. A changed
                // difficulty also wipes the saved-game preferences, so onClickPlay then finds no
                // saved game and applies its coin rule.
                popupWindow.setOnDismissListener(() -> {

                    settings.save();

                    if(difficulty_before_change!= settings.difficulty)
                    {
                        SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences(getString(R.string.savedgamedata),Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.clear();
                        editor.apply();
                    }

                });

            }
        });

    }

    /**
     * Finishes the activity after the 500 ms animation, without the exit handler or fade used by
     * the back button.
     */
    public void onClickQuit(View v)
    {
        playClickSound();
        v.animate().scaleX(1.1f).scaleY(1.1f).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(500).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                finish();
            }
        });

    }

    /**
     * v is 1-based (1 overview, 2 gameplay, 3 scoring, 4 additional rules), matching the array
     * order. A value outside 1 to 4 throws ArrayIndexOutOfBoundsException at textViews[v - 1]. For
     * v = 3, any visible overview, gameplay or additional text is hidden, scoringdesc is shown and
     * the title becomes SCORING.
     */
    public void showRulesSection(View view, final int v)
    {

        TextView[] textViews = {view.findViewById(R.id.overviewdesc),view.findViewById(R.id.rulesgameplay),view.findViewById(R.id.scoringdesc),view.findViewById(R.id.additionalrulesdesc)};

        for (int i = 0; i < 4; i++)
        {
            if (i != v-1 && textViews[i].getVisibility() == View.VISIBLE)
            {
                textViews[i].setVisibility(View.GONE);
            }
        }

        textViews[v - 1].setVisibility(View.VISIBLE);

        TextView title=view.findViewById(R.id.rulestitle);

        if(v ==1 )
        {
            title.setText("OVERVIEW");
        }
        else if(v ==2)
        {
            title.setText("GAMEPLAY");
        }
        else if(v ==3)
        {
            title.setText("SCORING");
        }
        else
        {
            title.setText("ADDITIONAL");
        }
    }

    /**
     * Opens the privacy-policy page in whatever app handles web addresses.
     */
    public void onClickPrivacyPolicy(View v)
    {

        Uri dialLink=Uri.parse("https://www.studio.example/privacy-policy");

        startActivity(new Intent(Intent.ACTION_VIEW,dialLink));

    }

    /**
     * Marks the helper as already prompted, then shows its rating popup.
     */
    public void onClickRate(View v)
    {
        playClickSound();
        RatingDialogHelper helper = new RatingDialogHelper(this);
        helper.ratingPrompted = true;
        helper.showRatingPopup();
    }

    /**
     * Shares a plain-text message through a chooser. Its store link is built from this app's own
     * package name.
     */
    public void onClickShare(View v)
    {
        playClickSound();
        Intent Shareaction = new Intent(Intent.ACTION_SEND);
        Shareaction.setType("text/plain");
        Shareaction.putExtra(Intent.EXTRA_SUBJECT, "29 CARD GAME");
        Shareaction.putExtra(Intent.EXTRA_TEXT, "Get the best 29 card game"+"\n\n"+"http://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
        startActivity(Intent.createChooser(Shareaction, "Choose one"));

    }

    /**
     * Opens the rules section of the game's web page with a view intent.
     */
    public void onClickWiki(View view)
    {
        playClickSound();
        String url = "https://www.studio.example/29-card-game/#rules";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void onClickFaqs(View view)
    {
        Uri dialLink=Uri.parse("https://www.studio.example/29-card-game/#faqs");

        startActivity(new Intent(Intent.ACTION_VIEW,dialLink));
    }

    /**
     * Same store-then-web fallback as onClick29, for another listing.
     */
    public void onClickBridge(View v)
    {
        playClickSound();
        Uri dialLink=Uri.parse("market://details?id=com.norrezo.bridge");
        Intent dialIntent=new Intent(Intent.ACTION_VIEW,dialLink);


        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try
        {
            startActivity(dialIntent);
        }
        catch (ActivityNotFoundException e)
        {
            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+"com.norrezo.bridge")));
        }
    }

    /**
     * After the bounce and scale reset, statisticsManager shows the statistics.
     */
    public void onClickStatistics(final View viewObj)
    {
        playClickSound();


        viewObj.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).setInterpolator(new BounceInterpolator()).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                viewObj.animate().scaleX(1).scaleY(1).setListener(null);

                statisticsManager.showStatistics();
            }
        });


    }
    public void onClickInfo1(View v)
    {
        Toast toast = Toast.makeText(getApplicationContext(),"This settings only applies to single player mode",Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * There are three outcomes. Level under 20 without the QuickPlayUnlocked flag shows the unlock
     * popup; an unlocked player at difficulty 1 goes to QuickPlayActivity; an unlocked player at
     * another difficulty is asked to switch. Level 12 without the flag is locked however many
     * coins are held, until the unlock is bought.
     */
    public void onClickQuickPlay(View v)
    {

        int mandXP = 20;

        SharedPreferences prefs = getSharedPreferences(getString(R.string.additionaldata),Context.MODE_PRIVATE);
        boolean QPUnlocked = prefs.getBoolean("QuickPlayUnlocked",false);

        if(statisticsManager.level<mandXP && !QPUnlocked)
        {

            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup2, null);

            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            boolean focusable = false;
            final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
            popupWindow.setAnimationStyle(R.style.popupanim1);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation((View) findViewById(R.id.menu), Gravity.CENTER, 0, 0);

            ImageView icon = popupView.findViewById(R.id.watchadcoin1);
            icon.setImageDrawable(getDrawable(R.drawable.lock1));

            TextView title = popupView.findViewById(R.id.textView11);
            title.setText("QUICK PLAY");

            TextView close= popupView.findViewById(R.id.watchadok);
            close.setText("CLOSE");

            TextView instant_unlock = popupView.findViewById(R.id.watchadclose);
            instant_unlock.setText("INSTANT UNLOCK");

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                }
            });

            instant_unlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The unlock costs 10000. With 12000 coins the balance drops to 2000 and is
                    // saved, the labels refresh, the flag is stored and lock icon imageView51 is
                    // hidden. With fewer coins, the shop opens instead.
                    statisticsManager.loadStatistics();

                    int price = 10000;

                    if(statisticsManager.coins-price>=0)
                    {
                        popupWindow.dismiss();
                        statisticsManager.coins-=price;

                        statisticsManager.saveStatistics();
                        updateStatsDisplay();

                        SharedPreferences.Editor ed = prefs.edit();
                        ed.putBoolean("QuickPlayUnlocked",true);
                        ed.apply();

                        Toast.makeText(getApplicationContext(),"Quick play is now unlocked!", Toast.LENGTH_LONG).show();

                        findViewById(R.id.imageView51).setVisibility(View.GONE);
                    }
                    else
                    {
                        onClickShop(findViewById(R.id.shop));
                    }
                }
            });

        }
        else if(settings.difficulty ==1)
        {
            playClickSound();

            Intent S=new Intent(camen.this,QuickPlayActivity.class);
            startActivity(S);
            overridePendingTransition(R.anim.fadein,R.anim.fadeout);
        }
        else
        {
            // The dialog cannot be cancelled. Change Difficulty sets difficulty to 1, saves it,
            // clears the saved-game preferences (as the settings popup does when difficulty
            // changes) and starts quick play. Cancel only closes the dialog.
            final AlertDialog.Builder builder= new AlertDialog.Builder(this);

            // dialog parameters: title, message, not cancelable, positive and negative buttons
            AlertController.AlertParams params = builder.P;
            params.mTitle = "NOTE";
            params.mMessage = "Quick play is only supported in regular difficulty.";
            params.mCancelable = false;
            params.mPositiveButtonText = "Change Difficulty";
            params.mPositiveButtonListener = new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    settings.difficulty =1;
                    settings.save();
                    getApplicationContext().getSharedPreferences(getString(R.string.savedgamedata),Context.MODE_PRIVATE).edit().clear().apply();

                    Intent S=new Intent(camen.this,QuickPlayActivity.class);
                    startActivity(S);
                    overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                }
            };
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                }
            };


            Dialog dialog=builder.create();
            // FLAG_NOT_FOCUSABLE is set on the window before show, so the dialog window does not
            // take input focus. A toast with the same advice is shown next to it.
            Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            Toast.makeText(getApplicationContext(),"Change the difficulty from beginner to regular in settings", Toast.LENGTH_LONG).show();
        }
    }
    public void onClickInfo2(View v)
    {
        Toast toast = Toast.makeText(getApplicationContext(),"These settings only apply to single player mode",Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * The shop popup slides its children in from -500 px, mirroring the Play Games popup. It then
     * fills four price labels from BillingManager's static price strings.
     */
    public void onClickShop(final View btn)
    {
        playClickSound();

        btn.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).setInterpolator(new BounceInterpolator()).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                btn.animate().scaleY(1f).scaleX(1).setListener(null);

                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupwindow = inflater.inflate(R.layout.shop, null);
                int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                boolean focusable = false;
                final PopupWindow window_popupwindow = new PopupWindow(popupwindow, width, height, focusable);
                window_popupwindow.setAnimationStyle(R.style.popupanim2);
                window_popupwindow.setClippingEnabled(false);
                window_popupwindow.setOutsideTouchable(true);
                window_popupwindow.showAtLocation((View) findViewById(R.id.menu), Gravity.CENTER, 0, 0);

                final ConstraintLayout ly = popupwindow.findViewById(R.id.playgames);
                final int child_count=ly.getChildCount();

                int delay=0;

                for (int i = 0; i < child_count; ++i)
                {

                    final int idx=i;
                    float start=-500;
                    float end=0;
                    ObjectAnimator anim = ObjectAnimator.ofFloat(ly.getChildAt(i),View.TRANSLATION_X,start,end);
                    anim.setDuration(400);
                    anim.setStartDelay(300+delay);
                    delay+=50;
                    anim.setInterpolator(new OvershootInterpolator());
                    anim.start();

                    anim.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            super.onAnimationStart(animation);
                            ly.getChildAt(idx).setVisibility(View.VISIBLE);
                        }
                    });
                }


                View closeButton=popupwindow.findViewById(R.id.close);

                closeButton.setOnClickListener(v -> window_popupwindow.dismiss());

                TextView text_rmad1000cnprice = popupwindow.findViewById(R.id.rmadscn1000price);
                text_rmad1000cnprice.setText(BillingManager.rmad1000cnPrice);

                TextView text_1000cnprice = popupwindow.findViewById(R.id.cn1000price);
                text_1000cnprice.setText(BillingManager.coins1000Price);

                TextView text_10000cnprice = popupwindow.findViewById(R.id.cn10000price);
                text_10000cnprice.setText(BillingManager.coins10000Price);

                TextView text_rmadprice = popupwindow.findViewById(R.id.rmadsprice);
                text_rmadprice.setText(BillingManager.removeAdPrice);

            }
        });

    }

    /**
     * Searches billing.purchases for the rmad_1000cn product details and launches the billing flow
     * with billing.activity for each match. When the list is null, it requests product details
     * instead and launches nothing on this tap.
     */
    public void removeadsbuy1000Coins(View view)
    {

        BillingManager billing = this.billing;
        List<SkuDetails> skuDetailsList = billing.purchases;
        if (skuDetailsList != null)
        {
            // launch the purchase flow for the matching product
            for (SkuDetails skuDetails : skuDetailsList)
            {
                if ("rmad_1000cn".equals(skuDetails.getSku()))
                {
                    BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                    flowBuilder.setSkuDetails(skuDetails);
                    BillingFlowParams flowParams = flowBuilder.build();
                    billing.billingClient.launchBillingFlow(billing.activity, flowParams);
                }
            }
        }
        else
        {
            billing.querySkuDetails();
        }

    }

    /**
     * Calls billing.consumeCoinPurchases and nothing else.
     */
    public void buycoins(View view)
    {

        billing.consumeCoinPurchases();

    }

    public void buy1000Coins(View view)
    {

        billing.consumeCoinPurchases();

    }

    /**
     * Same lookup and null fallback as removeadsbuy1000Coins, for the coins_10000 product.
     */
    public void buy10000Coins(View view)
    {

        BillingManager billing = this.billing;
        List<SkuDetails> skuDetailsList = billing.purchases;
        if (skuDetailsList != null)
        {
            // launch the purchase flow for the matching product
            for (SkuDetails skuDetails : skuDetailsList)
            {
                if ("coins_10000".equals(skuDetails.getSku()))
                {
                    BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                    flowBuilder.setSkuDetails(skuDetails);
                    BillingFlowParams flowParams = flowBuilder.build();
                    billing.billingClient.launchBillingFlow(billing.activity, flowParams);
                }
            }
        }
        else
        {
            billing.querySkuDetails();
        }

    }

    /**
     * Calls billing.consumeRemoveAdPurchase and nothing else.
     */
    public void removeAds(View view)
    {

        billing.consumeRemoveAdPurchase();

    }

    /**
     * The offer popup opens only when srad10000Price is non-null and longer than one character.
     * Otherwise a connection-failed toast appears.
     */
    public void onClickSpecialOffer(View view)
    {
        if(BillingManager.srad10000Price!=null && BillingManager.srad10000Price.length()>1)
        {
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupwindow = inflater.inflate(R.layout.offer, null);
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            boolean focusable = false;
            final PopupWindow window_popupwindow = new PopupWindow(popupwindow, width, height, focusable);
            window_popupwindow.setAnimationStyle(R.style.popupanim1);
            window_popupwindow.setClippingEnabled(false);
            window_popupwindow.setOutsideTouchable(true);
            window_popupwindow.showAtLocation((View) findViewById(R.id.menu), Gravity.START, 0, 0);

            TextView text_buy1000c = popupwindow.findViewById(R.id.textView132);
            text_buy1000c.setText(BillingManager.srad10000Price);
            // Tapping the price launches the flow for srad_c10000, with the same lookup and null
            // fallback as the shop buttons.
            text_buy1000c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillingManager billing = camen.this.billing;
                    List<SkuDetails> skuDetailsList = billing.purchases;
                    if (skuDetailsList != null)
                    {
                        // launch the purchase flow for the matching product
                        for (SkuDetails skuDetails : skuDetailsList)
                        {
                            if ("srad_c10000".equals(skuDetails.getSku()))
                            {
                                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                                flowBuilder.setSkuDetails(skuDetails);
                                BillingFlowParams flowParams = flowBuilder.build();
                                billing.billingClient.launchBillingFlow(billing.activity, flowParams);
                            }
                        }
                    }
                    else
                    {
                        billing.querySkuDetails();
                    }
                }
            });

            TextView text_actualprice = popupwindow.findViewById(R.id.textView131);
            text_actualprice.setText(BillingManager.testPrice);

            ImageView chest_image = popupwindow.findViewById(R.id.imageView53);

            // The chest pulses between scale 1 and 1.05 every 500 ms, reversing with no end. The
            // two animators are started together and are not stopped here.
            ObjectAnimator scalex = ObjectAnimator.ofFloat(chest_image, View.SCALE_X, 1, 1.05f);
            ObjectAnimator scaley = ObjectAnimator.ofFloat(chest_image, View.SCALE_Y, 1, 1.05f);
            scalex.setDuration(500);
            scaley.setDuration(500);
            scalex.setRepeatMode(ValueAnimator.REVERSE);
            scaley.setRepeatMode(ValueAnimator.REVERSE);
            scalex.setRepeatCount(ValueAnimator.INFINITE);
            scaley.setRepeatCount(ValueAnimator.INFINITE);

            scalex.start();
            scaley.start();
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Connection failed!",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens DialogActivity with the fade transition. v is not read, so the rules tutorial button
     * passes null.
     */
    public void onct(View v)
    {
        Intent S=new Intent(camen.this,DialogActivity.class);
        startActivity(S);
        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
    }

    /**
     * One cycle moves the icon 50 px up and back (two 500 ms runs, repeat 1 in REVERSE), then
     * squashes it to 0.8 height and back (two 200 ms runs), about 1.4 s in total. The end of the
     * squash starts the next cycle.
     */
    public void animateWatchAdIcon(){

        ConstraintLayout anim_view = findViewById(R.id.watchadicon);
        // A pivot Y of 1 px anchors the squash at the icon's top edge.
        anim_view.setPivotY(1);

        float startY=0,endY=-50;

        ObjectAnimator anim = ObjectAnimator.ofFloat(anim_view,View.TRANSLATION_Y,startY,endY);

        anim.setDuration(500);
        anim.setRepeatCount(1);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.setInterpolator(new OvershootInterpolator());

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                float scale_y=0.8f;

                ObjectAnimator scaley = ObjectAnimator.ofFloat(anim_view,View.SCALE_Y,1,scale_y);
                scaley.setRepeatMode(ObjectAnimator.REVERSE);
                scaley.setRepeatCount(1);
                scaley.setInterpolator(new AccelerateDecelerateInterpolator());
                scaley.setDuration(200);

                scaley.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);

                        // The loop reschedules itself only while the activity is not destroyed.
                        // Without this check, the chain of animators would keep running after the
                        // screen is gone.
                        if(!isDestroyed())
                        {
                            animateWatchAdIcon();
                        }
                    }
                });
                scaley.start();
            }
        });
        anim.start();

    }

}
