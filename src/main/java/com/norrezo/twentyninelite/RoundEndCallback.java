/*
 * Listens for the reward ad manager's finish event. Then, 300 ms later on the activity handler, it
 * runs a RoundEndTask that reads the scoring and single-hand flags kept here.
 */
package com.norrezo.twentyninelite;

import app.game.RewardAdManager;

public class RoundEndCallback implements RewardAdManager.OnFinishListener {

    final GameActivity activity;
    final boolean skipScoring;
    final boolean singleHand;

    public RoundEndCallback(GameActivity activity, boolean skipScoring, boolean singleHand) {
        this.activity = activity;
        this.skipScoring = skipScoring;
        this.singleHand = singleHand;
    }

    @Override
    public void onFinish() {
        RoundEndTask task = new RoundEndTask(this);
        activity.handler.postDelayed(task, 300);
    }
}
