package com.norrezo.twentyninelite;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.RoundStatsRecorder;
import app.game.StatisticsManager;

public class RoundResultTask implements Runnable {
    public final RoundResultCallback callback;

    public RoundResultTask(RoundResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.roundNumber++;
        callback.activity.findViewById(R.id.skip).setVisibility(View.GONE);
        callback.activity.findViewById(R.id.yourturn).setVisibility(View.GONE);

        Animation animation = new TranslateAnimation(0, 0, 1000, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(500);
        ConstraintLayout roundResultLayout = callback.activity.findViewById(R.id.roundresult);
        roundResultLayout.setVisibility(View.VISIBLE);
        roundResultLayout.startAnimation(animation);

        // 0 = normal, 1 = doubled, 3 = redoubled
        int double_count = (callback.activity.bidding.getSetDouble() == 0) ? 0 : 1;
        if (double_count == 1) {
            if (callback.activity.bidding.getSetReDouble() != 0) double_count = 3;
        }

        TextView roundResultTitle = callback.activity.findViewById(R.id.roundresulttitle);

        StatisticsManager statisticsManager = new StatisticsManager(callback.activity);
        statisticsManager.loadStatistics();
        int gameScore = statisticsManager.skillPoints;
        int newGameScore;
        int level = statisticsManager.level;
        int levelProgress = statisticsManager.levelProgress;
        int newLevelProgress;
        int coins = statisticsManager.coins;
        int newCoins;

        boolean roundWon;

        if (callback.activity.bidding.getSingleHand() == 0) {
            if ((callback.activity.roundState.bidderSeat == 1) || (callback.activity.roundState.bidderSeat == 3)) {
                if (callback.activity.scores.teamPointsWon < callback.activity.roundState.bidValue) {
                    roundResultTitle.setText("YOU LOST THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        callback.activity.teamPoints -= 1 + double_count + callback.activity.scores.lossPenalty;
                    } else {
                        callback.activity.teamPoints -= 6;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("YOU WON THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        callback.activity.teamPoints = callback.activity.teamPoints + 1 + double_count + callback.activity.scores.winBonus;
                    } else {
                        callback.activity.teamPoints += 3;
                    }
                    roundWon = true;
                }
            } else {
                if (callback.activity.scores.opponentPointsWon >= callback.activity.roundState.bidValue) {
                    roundResultTitle.setText("YOU LOST THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        callback.activity.opponentPoints = callback.activity.opponentPoints + 1 + double_count + callback.activity.scores.lossPenalty;
                    } else {
                        callback.activity.opponentPoints += 3;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("YOU WON THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        callback.activity.opponentPoints -= 1 + double_count + callback.activity.scores.winBonus;
                    } else {
                        callback.activity.opponentPoints -= 6;
                    }
                    roundWon = true;
                }
            }
            if (roundWon) {
                callback.activity.startConfetti();
                callback.activity.playWinSound();
                RoundStatsRecorder recorder = new RoundStatsRecorder(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsWon++;
                if (callback.activity.rushModeActive) {
                    recorder.rushRoundsWon++;
                }
                recorder.save();
                newGameScore = gameScore + ((double_count + 1) * 5 * callback.activity.roundState.bidValue);
                newLevelProgress = levelProgress + ((double_count + 1) * 10 * callback.activity.roundState.bidValue);
                newCoins = coins + ((double_count + 1) * 3 * callback.activity.roundState.bidValue);
            } else {
                callback.activity.playLoseSound();
                RoundStatsRecorder recorder = new RoundStatsRecorder(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsLost++;
                recorder.save();
                newGameScore = Math.max(gameScore - ((double_count + 1) * 3 * callback.activity.roundState.bidValue), 0);
                newLevelProgress = levelProgress + 30;
                newCoins = Math.max(coins - ((double_count + 1) * 5 * callback.activity.roundState.bidValue), 0);
            }
        } else {
            if (callback.playerWon) {
                if ((callback.activity.bidding.getSingleHand() != 1) && (callback.activity.bidding.getSingleHand() != 3)) {
                    roundResultTitle.setText("  SINGLE HAND LOST  ");
                    if ((callback.activity.roundState.bidderSeat != 2) && (callback.activity.roundState.bidderSeat != 4)) {
                        callback.activity.teamPoints -= 3;
                    } else {
                        callback.activity.opponentPoints += 3;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("  SINGLE HAND WON  ");
                    if ((callback.activity.roundState.bidderSeat != 1) && (callback.activity.roundState.bidderSeat != 3)) {
                        callback.activity.opponentPoints -= 3;
                    } else {
                        callback.activity.teamPoints += 3;
                    }
                    roundWon = true;
                }
            } else {
                if ((callback.activity.bidding.getSingleHand() == 1) || (callback.activity.bidding.getSingleHand() == 3)) {
                    roundResultTitle.setText("  SINGLE HAND LOST  ");
                    if ((callback.activity.roundState.bidderSeat != 1) && (callback.activity.roundState.bidderSeat != 3)) {
                        callback.activity.opponentPoints += 3;
                    } else {
                        callback.activity.teamPoints -= 3;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("  SINGLE HAND WON  ");
                    if ((callback.activity.roundState.bidderSeat != 1) && (callback.activity.roundState.bidderSeat != 3)) {
                        callback.activity.opponentPoints -= 3;
                    } else {
                        callback.activity.teamPoints += 3;
                    }
                    roundWon = true;
                }
            }
            if (roundWon) {
                RoundStatsRecorder recorder = new RoundStatsRecorder(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsWon++;
                recorder.save();
                newGameScore = gameScore + 200;
                newLevelProgress = levelProgress + 200;
                newCoins = coins + 150;
            } else {
                RoundStatsRecorder recorder = new RoundStatsRecorder(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsLost++;
                recorder.save();
                newGameScore = Math.max(gameScore - 80, 0);
                newCoins = Math.max(coins - 150, 0);
                newLevelProgress = levelProgress + 30;
            }
        }

        TextView level_text_view = callback.activity.findViewById(R.id.roundresultlevel);
        level_text_view.setText("XP:" + Integer.toString(level));

        TextView levelProgressView = callback.activity.findViewById(R.id.levelProgress);
        levelProgressView.setPivotX(0);
        levelProgressView.setScaleX((float) levelProgress / (level * 100));

        callback.activity.showRoundProgress(gameScore, newGameScore, level, levelProgress, newLevelProgress, coins, newCoins);

        int oldLevelProgress = 0;
        int remainingProgress = 0;

        // Spread the progress over as many levels as it fills; the rest stays as progress in the last one
        while (oldLevelProgress < newLevelProgress) {
            int diff = newLevelProgress - oldLevelProgress;
            if (diff > (level * 100)) {
                oldLevelProgress = oldLevelProgress + (level * 100);
                level++;
            } else {
                oldLevelProgress = newLevelProgress;
                remainingProgress = diff;
            }

            statisticsManager.level = level;
            statisticsManager.levelProgress = remainingProgress;
            statisticsManager.skillPoints = newGameScore;
            statisticsManager.coins = newCoins;
            statisticsManager.saveStatistics();

            TextView coinsTextView = callback.activity.findViewById(R.id.textView90);
            coinsTextView.setText(Integer.toString(statisticsManager.coins));
        }

        callback.activity.teamPoints = (Math.abs(callback.activity.teamPoints) > 6) ? ((callback.activity.teamPoints / Math.abs(callback.activity.teamPoints)) * 6) : callback.activity.teamPoints;
        callback.activity.opponentPoints = (Math.abs(callback.activity.opponentPoints) > 6) ? ((callback.activity.opponentPoints / Math.abs(callback.activity.opponentPoints)) * 6) : callback.activity.opponentPoints;

        callback.activity.updateTeamLabel(1);
        callback.activity.updateTeamLabel(2);

        callback.activity.checkAchievements();
    }
}
