/*
 * Drives the deal animation for one card: it shows the card back as the card sets off. When the
 * index-3 card of a batch lands, it schedules all four to flip face up through CardRevealListener.
 * A count other than 4 continues the deal through DealRunnable. Count 4 ends the phase, after
 * which trump is resolved or the screen is refreshed.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.norrezo.twentyninelite.DialogActivity.DealSequence;

public class DealAnimationListener extends AnimatorListenerAdapter {
    public final ImageView[] views;
    public final ImageView[] targets;
    public final int index;
    public final int count;
    public final int phase;
    public final DealSequence animator;

    public DealAnimationListener(DealSequence _animator, ImageView[] _views, int _index, ImageView[] _targets, int _count, int _phase) {
        this.animator = _animator;
        this.views = _views;
        this.index = _index;
        this.targets = _targets;
        this.count = _count;
        this.phase = _phase;

    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        views[index].setImageDrawable(animator.dialog.cardBack);
        views[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The target's offsets are reset so the landed card sits at its layout position.
        targets[index].setTranslationX(0f);
        targets[index].setTranslationY(0f);

        if (index == 3) {
            // Flip the dealt cards face up once the last one has landed
            for (int i = 0; i < 4; i++) {
                views[i].animate()
                        .scaleX(0f)
                        .setDuration(200)
                        .setStartDelay((5 - count) * 420)
                        .setListener(new CardRevealListener(this, i));
            }

            // Any count other than 4 continues dealing after 100 ms. Count 4 ends this deal.
            if (count != 4) {
                Runnable dealRunnable = new DealRunnable(this);
                animator.dialog.handler.postDelayed(dealRunnable, 100);

            } else {
                if (phase == 1) {
                    animator.dialog.finishFirstDeal();
                } else {
                    animator.finishDeal();

                    // A trump suit value of 5 calls resolveTrump at once. Any other value
                    // refreshes the screen after 500 ms.
                    if (animator.dialog.dealState.getTrumpSuit() == 5) {
                        animator.resolveTrump();
                    } else {
                        Runnable refreshRunnable = new RefreshRunnable(this);
                        animator.dialog.handler.postDelayed(refreshRunnable, 500);
                    }
                }
            }

        }
    }
}
