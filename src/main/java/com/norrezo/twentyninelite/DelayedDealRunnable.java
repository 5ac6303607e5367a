/*
 * Runs the next deal step, posted 100 ms after a finished four-card animation, carrying over count
 * and phase.
 */
package com.norrezo.twentyninelite;

public class DelayedDealRunnable implements Runnable {
    public final CardAnimationListener listener;

    public DelayedDealRunnable(CardAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dealer.animatePlayedCard(2, listener.count, listener.phase);
    }
}
