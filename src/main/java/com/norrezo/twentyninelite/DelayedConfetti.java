/*
 * Carries the activity, burst count and root view for the confetti loop. Running it only queues a
 * ConfettiBurstTask on the activity handler instead of bursting inline.
 */
package com.norrezo.twentyninelite;

import android.view.View;

public class DelayedConfetti implements Runnable {

    final GameActivity activity;
    final int burstCount;
    final View root;

    public DelayedConfetti(GameActivity activity, int burstCount, View root) {
        this.activity = activity;
        this.burstCount = burstCount;
        this.root = root;
    }

    @Override
    public void run() {
        activity.handler.post(new ConfettiBurstTask(this));
    }
}
