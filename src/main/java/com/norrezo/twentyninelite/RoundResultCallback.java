/*
 * Waits for the reward ad manager to report it has finished, then posts RoundResultTask on the
 * activity handler after 300 ms; playerWon is read only for single-hand rounds.
 */
package com.norrezo.twentyninelite;

import app.game.RewardAdManager;

public class RoundResultCallback implements RewardAdManager.OnFinishListener {
    public final QuickPlayActivity activity;
    public final boolean playerWon;

    public RoundResultCallback(QuickPlayActivity activity, boolean playerWon) {
        this.activity = activity;
        this.playerWon = playerWon;
    }

    @Override
    public void onFinish() {
        RoundResultTask roundResultTask = new RoundResultTask(this);
        activity.handler.postDelayed(roundResultTask, 300);
    }
}
