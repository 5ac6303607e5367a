/*
 * Plays a two-stage card animation. Five cards first spring outward from the centre card's
 * position to where they are now laid out, growing from nothing, over 200 ms. Then all five slide
 * together to the position of the `singleplayer` layout over 500 ms. When the extra card's slide
 * ends, all five are removed from the container. Start and end points are read from
 * `getX()`/`getY()` when `run()` executes, so it must run after layout, for example when posted to
 * a view's queue.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.camen;

public class CardFlyAnimation implements Runnable{

    /**
     * Parent that owns the five moving cards; they are removed from it once the second stage ends.
     */
    public final ConstraintLayout container;
    public final ImageView bottomCard;
    public final ImageView topCard;
    public final ImageView leftCard;
    public final ImageView rightCard;
    public final ImageView extraCard;
    /**
     * Only used as the shared starting point of the first stage; it is never animated itself.
     */
    public final ImageView centerCard;
    public final camen activity;

    /**
     * Parameter order (left, center, top, right, bottom, extra, container) differs from the field
     * order, so callers must pass views in this sequence.
     */
    public CardFlyAnimation(camen activity, ImageView leftCard, ImageView centerCard, ImageView topCard, ImageView rightCard, ImageView bottomCard, ImageView extraCard, ConstraintLayout container){
        this.activity = activity;
        this.leftCard = leftCard;
        this.centerCard = centerCard;
        this.topCard = topCard;
        this.rightCard = rightCard;
        this.bottomCard = bottomCard;
        this.extraCard = extraCard;
        this.container = container;
    }

    @Override
    public void run() {
        // Each X/Y pair runs from the centre card's coordinates to the card's own current
        // coordinates. Because these values are captured now, a card laid out at (100, 400) with
        // the centre at (500, 800) jumps to (500, 800) and returns to (100, 400).
        ObjectAnimator leftCardX = ObjectAnimator.ofFloat(leftCard, View.X, centerCard.getX(), leftCard.getX());
        ObjectAnimator leftCardY = ObjectAnimator.ofFloat(leftCard, View.Y, centerCard.getY(), leftCard.getY());
        ObjectAnimator topCardX = ObjectAnimator.ofFloat(topCard, View.X, centerCard.getX(), topCard.getX());
        ObjectAnimator topCardY = ObjectAnimator.ofFloat(topCard, View.Y, centerCard.getY(), topCard.getY());
        ObjectAnimator rightCardX = ObjectAnimator.ofFloat(rightCard, View.X, centerCard.getX(), rightCard.getX());
        ObjectAnimator rightCardY = ObjectAnimator.ofFloat(rightCard, View.Y, centerCard.getY(), rightCard.getY());
        ObjectAnimator bottomCardX = ObjectAnimator.ofFloat(bottomCard, View.X, centerCard.getX(), bottomCard.getX());
        ObjectAnimator bottomCardY = ObjectAnimator.ofFloat(bottomCard, View.Y, centerCard.getY(), bottomCard.getY());
        ObjectAnimator extraCardX = ObjectAnimator.ofFloat(extraCard, View.X, centerCard.getX(), extraCard.getX());
        ObjectAnimator extraCardY = ObjectAnimator.ofFloat(extraCard, View.Y, centerCard.getY(), extraCard.getY());
        // The bottom card has no scale animators, so it moves at whatever scale it already has
        // while the other four grow from 0 to 1.
        ObjectAnimator leftCardScaleX = ObjectAnimator.ofFloat(leftCard, View.SCALE_X, 0f, 1f);
        ObjectAnimator leftCardScaleY = ObjectAnimator.ofFloat(leftCard, View.SCALE_Y, 0f, 1f);
        ObjectAnimator topCardScaleX = ObjectAnimator.ofFloat(topCard, View.SCALE_X, 0f, 1f);
        ObjectAnimator topCardScaleY = ObjectAnimator.ofFloat(topCard, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rightCardScaleX = ObjectAnimator.ofFloat(rightCard, View.SCALE_X, 0f, 1f);
        ObjectAnimator rightCardScaleY = ObjectAnimator.ofFloat(rightCard, View.SCALE_Y, 0f, 1f);
        ObjectAnimator extraCardScaleX = ObjectAnimator.ofFloat(extraCard, View.SCALE_X, 0f, 1f);
        ObjectAnimator extraCardScaleY = ObjectAnimator.ofFloat(extraCard, View.SCALE_Y, 0f, 1f);
        AnimatorSet flyAnimationSet = new AnimatorSet();
        flyAnimationSet.playTogether(leftCardX, leftCardY, topCardX, topCardY, rightCardX, rightCardY, bottomCardX, bottomCardY, extraCardX, extraCardY, leftCardScaleX, leftCardScaleY, topCardScaleX, topCardScaleY, rightCardScaleX, rightCardScaleY, extraCardScaleX, extraCardScaleY);
        // Duration and interpolator apply to every child animator in the set. The overshoot
        // carries each card slightly past its slot before it settles back.
        flyAnimationSet.setDuration(200);
        flyAnimationSet.setInterpolator(new OvershootInterpolator());
        flyAnimationSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ConstraintLayout singlePlayerLayout = activity.findViewById(R.id.singleplayer);


                // `ViewPropertyAnimator` starts on its own on the next frame, so no `start()` call
                // is needed. `setStartDelay(0)` clears any delay left on the view's animator by an
                // earlier use.
                leftCard.animate().x(singlePlayerLayout.getX()).y(singlePlayerLayout.getY()).setDuration(500).setStartDelay(0);
                topCard.animate().x(singlePlayerLayout.getX()).y(singlePlayerLayout.getY()).setDuration(500).setStartDelay(0);
                rightCard.animate().x(singlePlayerLayout.getX()).y(singlePlayerLayout.getY()).setDuration(500).setStartDelay(0);
                bottomCard.animate().x(singlePlayerLayout.getX()).y(singlePlayerLayout.getY()).setDuration(500).setStartDelay(0);
                // Only the extra card carries a completion listener. Removal of all five relies on
                // every slide sharing the same 500 ms duration and zero delay, so they finish
                // together.
                extraCard.animate().x(singlePlayerLayout.getX()).y(singlePlayerLayout.getY()).setDuration(500).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removing the views ends their life in the layout; any later use of these
                        // `ImageView` references would act on detached views.
                        container.removeView(leftCard);
                        container.removeView(topCard);
                        container.removeView(rightCard);
                        container.removeView(bottomCard);
                        container.removeView(extraCard);
                    }
                });
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                leftCard.setVisibility(View.VISIBLE);
                topCard.setVisibility(View.VISIBLE);
                rightCard.setVisibility(View.VISIBLE);
                bottomCard.setVisibility(View.VISIBLE);
                extraCard.setVisibility(View.VISIBLE);
            }
        });
        flyAnimationSet.start();
    }
}
