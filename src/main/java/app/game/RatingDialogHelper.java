/*
 * Shows a five-star rating popup and records the answer under Rating in the additionaldata
 * preferences. showRatingIfNeeded opens the popup while that key is missing or 0. Star or label
 * taps play a click through playClickSound, retint the stars and store the choice in
 * selectedRating. Decline and most submit paths then write a nonzero Rating so later checks skip
 * the popup. playClickSound also seeds default settings in the settingsdata preferences on its
 * first call.
 */
package app.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import app.support.Helpers;

import com.norrezo.twentyninelite.R;

public class RatingDialogHelper {

    public Activity activity;

    /**
     * 0 means nothing chosen yet; taps set 1 to 5, following the order of the star containers and
     * labels in showRatingPopup.
     */
    public int selectedRating = 0;
    /**
     * When true, showRatingPopup hides the decline text, leaving submit as the only button on the
     * popup that stores a Rating.
     */
    public boolean ratingPrompted = false;

    public RatingDialogHelper(Activity activity) {
        this.activity = activity;
    }

    // Initializes the default settings on first use, then plays the click sound if sound is enabled.
    public static void playClickSound(RatingDialogHelper rating) {
        Context context = rating.activity;
        int difficulty, sound, singleHand, ad, speed;
        boolean reminderSet;

        // The first call writes the defaults, including Sound 1, so that click always plays; later
        // calls read Sound with a default of 1.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(context.getString(R.string.settingsdata), Context.MODE_PRIVATE);
        if (!preferences.contains("Initialized")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("Initialized", true);
            editor.putInt("Difficulty", 1);
            editor.putInt("Speed1", 0);
            editor.putInt("SingleHand", 1);
            editor.putInt("Sound", 1);
            editor.putInt("Ad", 1);
            editor.putInt("CardBack", 1);
            editor.putInt("BackGround", 1);
            editor.putBoolean("ReminderSet", true);
            editor.apply();
            sound = 1;
        } else {
            difficulty = preferences.getInt("Difficulty", 1);
            sound = preferences.getInt("Sound", 1);
            singleHand = preferences.getInt("SingleHand", 1);
            ad = preferences.getInt("Ad", 1);
            speed = preferences.getInt("Speed1", 0);
            reminderSet = preferences.getBoolean("ReminderSet", true);
        }
        // Only a stored Sound of exactly 1 plays the click; any other value keeps it silent.
        if (sound == 1) {
            MediaPlayer mp = MediaPlayer.create(rating.activity, R.raw.click);
            // If the first player throws a NullPointerException or IllegalStateException, one
            // fresh player is created and started; an exception from that retry is not caught.
            try {
                mp.setOnCompletionListener(new ReleaseOnCompletionListener(mp));
                mp.start();
            } catch (NullPointerException | IllegalStateException ignored) {
                mp = MediaPlayer.create(rating.activity, R.raw.click);
                mp.setOnCompletionListener(new ReleaseOnCompletionListener(mp));
                mp.start();
            }
        }
    }

    public void showRatingIfNeeded() {
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(activity.getString(R.string.additionaldata), Context.MODE_PRIVATE);
        // Opens the popup when Rating is absent or 0; decline stores 2 and submit may store 1, and
        // either value keeps it closed on later calls.
        if (!preferences.contains("Rating")) {
            showRatingPopup();
        } else if (preferences.getInt("Rating", 0) == 0) {
            showRatingPopup();
        }
    }

    public void tintStars(ConstraintLayout[] stars) {
        // The rate drawable is tinted white and set on every image in every star container.
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.rate);
        drawable.setTint(Color.parseColor("#ffffff"));
        for (int i = 0; i < stars.length; i++) {
            ConstraintLayout layout = stars[i];
            for (int j = 0; j < layout.getChildCount(); j++) {
                // Each child of each star container must be an ImageView, or this cast throws
                // ClassCastException.
                ImageView imageView = (ImageView) layout.getChildAt(j);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public void clearStarTint(ConstraintLayout selectedStars) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.rate);
        // With its tint list removed, the drawable shows its own colours, so the chosen
        // container's images differ from the white-tinted ones.
        drawable.setTintList(null);
        for (int i = 0; i < selectedStars.getChildCount(); i++) {
            ImageView imageView = (ImageView) selectedStars.getChildAt(i);
            imageView.setImageDrawable(drawable);
        }
    }

    public final void showRatingPopup() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View popupView = inflater.inflate(R.layout.ratenew, null);
        // Not focusable, dismissed by outside touches and unclipped; shown centred over the
        // activity's root view before its contents are wired up.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.popupanim3);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);

        if (ratingPrompted) {
            popupView.findViewById(R.id.textView20).setVisibility(View.GONE);
        }

        // Index i maps to rating i + 1, so the first container is rating 1 and the fifth is rating
        // 5.
        final ConstraintLayout[] stars = new ConstraintLayout[5];
        stars[0] = popupView.findViewById(R.id.constraintLayout);
        stars[1] = popupView.findViewById(R.id.constraintLayout4);
        stars[2] = popupView.findViewById(R.id.constraintLayout5);
        stars[3] = popupView.findViewById(R.id.constraintLayout6);
        stars[4] = popupView.findViewById(R.id.constraintLayout7);
        tintStars(stars); // Tinting stars

        for (int i = 0; i < 5; i++) {
            final int rating = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    playClickSound(RatingDialogHelper.this);
                    ConstraintLayout selectedStars = (ConstraintLayout) view;
                    // All stars are reset to white first, so only the most recently tapped
                    // container stays untinted.
                    tintStars(stars); // Tinting stars
                    clearStarTint(selectedStars);
                    selectedRating = rating;
                }
            });
        }
        TextView excellentText = popupView.findViewById(R.id.textView4);
        TextView goodText = popupView.findViewById(R.id.textView5);
        TextView ok = popupView.findViewById(R.id.textView8);
        TextView bad = popupView.findViewById(R.id.textView9);
        TextView awful = popupView.findViewById(R.id.textView17);
        // Labels follow the same index-to-rating order as the stars: the first label selects
        // rating 1 and highlights stars[0], the last selects rating 5 and highlights stars[4].
        TextView[] textViews = {excellentText, goodText, ok, bad, awful};
        for (int i = 0; i < textViews.length; i++) {
            final int rating = i + 1;
            final TextView textView = textViews[i];
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    playClickSound(RatingDialogHelper.this);
                    tintStars(stars); // Tinting stars
                    ConstraintLayout selectedStars = stars[rating - 1];
                    clearStarTint(selectedStars);
                    selectedRating = rating;
                }
            });
        }
        TextView submit = popupView.findViewById(R.id.textView18);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The popup closes only once a rating is chosen; with selectedRating still 0 it
                // stays open and a toast asks for a choice.
                if (selectedRating != 0) {
                    popupWindow.dismiss();
                }
                playClickSound(RatingDialogHelper.this);
                // Ratings 1 and 2 open this app's store listing by package name; ratings 3 to 5
                // store Rating 1 and open a contact form page in the browser.
                if (selectedRating != 0 && selectedRating <= 2) {
                    Uri uri = Uri.parse(Helpers.newBuilder("market://details?id=").append(activity.getApplicationContext().getPackageName()).toString());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags keep the store activity out of the history stack and open it as
                    // a separate document task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        activity.startActivity(goToMarket);
                        // Rating is stored only after the store activity starts; if no app can
                        // handle the market URI, the web listing opens instead and Rating is left
                        // unchanged, so showRatingIfNeeded can offer the popup again.
                        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(activity.getString(R.string.additionaldata), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("Rating", 1);
                        editor.apply();
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Helpers.newBuilder("http://play.google.com/store/apps/details?id=").append(activity.getApplicationContext().getPackageName()).toString())));
                    }
                } else if (selectedRating == 0) {
                    Toast.makeText(activity, "Select a rating", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(activity.getString(R.string.additionaldata), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("Rating", 1);
                    editor.apply();
                    Intent comment = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studio.example/contact/#form"));
                    activity.startActivity(comment);
                }
            }
        });
        // Still wired even when ratingPrompted has hidden it; declining closes the popup and
        // stores Rating 2, which showRatingIfNeeded treats as answered.
        TextView decline = popupView.findViewById(R.id.textView20);
        decline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(activity.getString(R.string.additionaldata), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("Rating", 2);
                editor.apply();
            }
        });
    }
}
