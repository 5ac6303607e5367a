/*
 * Posted 100 ms after a batch lands; it continues the deal by passing that batch's count and phase
 * to animatePlayedCard.
 */
package com.norrezo.twentyninelite;

public class DealRunnable implements Runnable {
    public final DealAnimationListener listener;

    public DealRunnable(DealAnimationListener _listener) {
        this.listener = _listener;
    }

    @Override
    public void run() {
        listener.animator.animatePlayedCard(2, listener.count, listener.phase);
    }
}
