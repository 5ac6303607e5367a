/*
 * Runs a two-stage animation over five image views on a multiplayer screen. In the first stage,
 * one AnimatorSet plays for 200 ms with overshoot. It moves each image from the origin image's
 * position to the image's own current position while scaling it up from zero, and it makes all
 * five visible as it starts. When that set ends, each image glides over 500 ms to the new-game
 * text's position. The fifth image's listener then removes all five from the container. All
 * positions are read inside run(), so the views' coordinates at that moment decide where each
 * image lands.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

public class NewGameAnimator implements Runnable {
    /**
     * Used only to look up the new-game text view once the first stage ends.
     */
    public final MultiplayerActivity activity;

    public final ImageView imageOne;
    /**
     * Shared start point: every image begins its first stage at this view's X and Y.
     */
    public final ImageView originImage;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    /**
     * Parent from which all five images are removed after the second stage.
     */
    public final ConstraintLayout container;

    public NewGameAnimator(MultiplayerActivity activity, ImageView imageOne, ImageView originImage, ImageView imageTwo,
                           ImageView imageThree, ImageView imageFour, ImageView imageFive, ConstraintLayout container) {
        this.activity = activity;
        this.imageOne = imageOne;
        this.originImage = originImage;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.container = container;
    }

    // Images pop out of the origin image into place, then fly to the new-game text and are removed.
    @Override
    public void run() {

        // Each image's current coordinates are read here, before any animator changes them, and
        // become the end values. For example, an image at X 300 with the origin at X 100 travels
        // from 100 to 300.
        ObjectAnimator move1X = ObjectAnimator.ofFloat(imageOne, View.X, originImage.getX(), imageOne.getX());
        ObjectAnimator move1Y = ObjectAnimator.ofFloat(imageOne, View.Y, originImage.getY(), imageOne.getY());
        ObjectAnimator move2X = ObjectAnimator.ofFloat(imageTwo, View.X, originImage.getX(), imageTwo.getX());
        ObjectAnimator move2Y = ObjectAnimator.ofFloat(imageTwo, View.Y, originImage.getY(), imageTwo.getY());
        ObjectAnimator move3X = ObjectAnimator.ofFloat(imageThree, View.X, originImage.getX(), imageThree.getX());
        ObjectAnimator move3Y = ObjectAnimator.ofFloat(imageThree, View.Y, originImage.getY(), imageThree.getY());
        ObjectAnimator move4X = ObjectAnimator.ofFloat(imageFour, View.X, originImage.getX(), imageFour.getX());
        ObjectAnimator move4Y = ObjectAnimator.ofFloat(imageFour, View.Y, originImage.getY(), imageFour.getY());
        ObjectAnimator move5X = ObjectAnimator.ofFloat(imageFive, View.X, originImage.getX(), imageFive.getX());
        ObjectAnimator move5Y = ObjectAnimator.ofFloat(imageFive, View.Y, originImage.getY(), imageFive.getY());

        // Scale grows from 0 to 1 alongside the move, so each image seems to emerge from the
        // origin.
        ObjectAnimator rise1X = ObjectAnimator.ofFloat(imageOne, View.SCALE_X, 0f, 1f);
        ObjectAnimator rise1Y = ObjectAnimator.ofFloat(imageOne, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rise2X = ObjectAnimator.ofFloat(imageTwo, View.SCALE_X, 0f, 1f);
        ObjectAnimator rise2Y = ObjectAnimator.ofFloat(imageTwo, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rise3X = ObjectAnimator.ofFloat(imageThree, View.SCALE_X, 0f, 1f);
        ObjectAnimator rise3Y = ObjectAnimator.ofFloat(imageThree, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rise4X = ObjectAnimator.ofFloat(imageFour, View.SCALE_X, 0f, 1f);
        ObjectAnimator rise4Y = ObjectAnimator.ofFloat(imageFour, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rise5X = ObjectAnimator.ofFloat(imageFive, View.SCALE_X, 0f, 1f);
        ObjectAnimator rise5Y = ObjectAnimator.ofFloat(imageFive, View.SCALE_Y, 0f, 1f);

        AnimatorSet cardSet = new AnimatorSet();
        cardSet.playTogether(move1X, move1Y, move2X, move2Y, move3X, move3Y, move4X, move4Y, move5X, move5Y,
                rise1X, rise1Y, rise2X, rise2Y, rise3X, rise3Y, rise4X, rise4Y, rise5X, rise5Y);
        // All twenty animators share this 200 ms duration, and the overshoot interpolator carries
        // them slightly past their targets before they settle.
        cardSet.setDuration(200);
        cardSet.setInterpolator(new OvershootInterpolator());
        cardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Looked up only when the first stage ends, so the text's position is read at that
                // moment.
                TextView originText = activity.findViewById(R.id.textViewNewGame);

                // ViewPropertyAnimator starts these moves on its own on the next frame, so no
                // start() call is needed.
                imageOne.animate().x(originText.getX()).y(originText.getY()).setDuration(500).setStartDelay(0);

                imageTwo.animate().x(originText.getX()).y(originText.getY()).setDuration(500).setStartDelay(0);

                imageThree.animate().x(originText.getX()).y(originText.getY()).setDuration(500).setStartDelay(0);

                imageFour.animate().x(originText.getX()).y(originText.getY()).setDuration(500).setStartDelay(0);

                // Only the fifth image gets a listener. All five share the same duration and zero
                // delay, so this one callback clears every image once the flight ends.
                imageFive.animate().x(originText.getX()).y(originText.getY()).setDuration(500).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        container.removeView(imageOne);
                        container.removeView(imageTwo);
                        container.removeView(imageThree);
                        container.removeView(imageFour);
                        container.removeView(imageFive);
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // The images become visible only when the set begins. Until then, their visibility
                // is whatever the caller left.
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.VISIBLE);
                imageFive.setVisibility(View.VISIBLE);
            }
        });
        cardSet.start();
    }
}
