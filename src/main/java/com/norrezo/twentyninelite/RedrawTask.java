/*
 * A delayed step of the deal. It passes the listener's step and side to animatePlayedCard, with a
 * first argument of 2.
 */
package com.norrezo.twentyninelite;

public class RedrawTask implements Runnable {

    private final FlipAnimationListener flipListener;

    public RedrawTask(FlipAnimationListener flipListener) {
        this.flipListener = flipListener;
    }

    @Override
    public void run() {
        flipListener.dealState.animatePlayedCard(2, flipListener.step, flipListener.side);
    }
}
