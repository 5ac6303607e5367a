/*
 * Settles a finished round. It slides the result panel in, decides win or loss, moves the two team
 * balances and records the round in QuickPlayStats. It then computes new skill points, level
 * progress and coins from the values StatisticsManager loaded. Ordinary rounds scale balances and
 * rewards with the contract and double state; single-hand rounds use fixed amounts. New progress
 * is folded into levels and saved, both balances are clamped to -6..6, and the scores and
 * achievements are refreshed.
 */
package com.norrezo.twentyninelite;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.QuickPlayStats;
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

        // Starts 1000 px below its resting place and rises over 500 ms, overshooting slightly
        // before it settles.
        Animation animation = new TranslateAnimation(0, 0, 1000, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(500);
        ConstraintLayout roundResultLayout = callback.activity.findViewById(R.id.roundresult);
        roundResultLayout.setVisibility(View.VISIBLE);
        roundResultLayout.startAnimation(animation);

        // 0 = normal, 1 = doubled, 3 = redoubled
        int double_count = (callback.activity.dealState.getSetDouble() == 0) ? 0 : 1;
        // The multiplier used below is double_count + 1, so plain, doubled and redoubled rounds
        // weigh 1, 2 and 4.
        if (double_count == 1) {
            if (callback.activity.dealState.getSetReDouble() != 0) double_count = 3;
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

        // A single-hand value of 0 marks an ordinary round, decided by card points against
        // contractPoints.
        if (callback.activity.dealState.getSingleHand() == 0) {
            // Seats 1 and 3 compare partnerPoints with the contract and lose when short of it;
            // other seats lose once opponentPoints reaches it.
            if ((callback.activity.roundState.turnSeat == 1) || (callback.activity.roundState.turnSeat == 3)) {
                if (callback.activity.cardSlots.partnerPoints < callback.activity.roundState.contractPoints) {
                    roundResultTitle.setText("YOU LOST THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        // Outside rush mode the change is 1 + double_count + lossPenalty, e.g. a
                        // doubled round with no penalty moves the balance by 2; rush mode
                        // subtracts a flat 6 here and adds 3 on a win.
                        callback.activity.partnerBalance -= 1 + double_count + callback.activity.cardSlots.lossPenalty;
                    } else {
                        callback.activity.partnerBalance -= 6;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("YOU WON THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        callback.activity.partnerBalance = callback.activity.partnerBalance + 1 + double_count + callback.activity.cardSlots.winBonus;
                    } else {
                        callback.activity.partnerBalance += 3;
                    }
                    roundWon = true;
                }
            } else {
                if (callback.activity.cardSlots.opponentPoints >= callback.activity.roundState.contractPoints) {
                    roundResultTitle.setText("YOU LOST THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        // For the other side the balance moves the opposite way: a loss adds to
                        // sideBalance and a win subtracts from it.
                        callback.activity.sideBalance = callback.activity.sideBalance + 1 + double_count + callback.activity.cardSlots.lossPenalty;
                    } else {
                        callback.activity.sideBalance += 3;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("YOU WON THIS ROUND");
                    if (!callback.activity.rushModeActive) {
                        callback.activity.sideBalance -= 1 + double_count + callback.activity.cardSlots.winBonus;
                    } else {
                        callback.activity.sideBalance -= 6;
                    }
                    roundWon = true;
                }
            }
            if (roundWon) {
                callback.activity.startConfetti();
                callback.activity.playWinSound();
                QuickPlayStats recorder = new QuickPlayStats(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsWon++;
                if (callback.activity.rushModeActive) {
                    recorder.rushRoundsWon++;
                }
                recorder.save();
                // Wins pay per contract point times the multiplier: a doubled 18-point contract
                // gives 2*5*18 = 180 skill points, 360 progress and 108 coins.
                newGameScore = gameScore + ((double_count + 1) * 5 * callback.activity.roundState.contractPoints);
                newLevelProgress = levelProgress + ((double_count + 1) * 10 * callback.activity.roundState.contractPoints);
                newCoins = coins + ((double_count + 1) * 3 * callback.activity.roundState.contractPoints);
            } else {
                callback.activity.playLoseSound();
                QuickPlayStats recorder = new QuickPlayStats(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsLost++;
                recorder.save();
                // Losses cost skill points and coins but never take them below 0, and still grant
                // a flat 30 progress.
                newGameScore = Math.max(gameScore - ((double_count + 1) * 3 * callback.activity.roundState.contractPoints), 0);
                newLevelProgress = levelProgress + 30;
                newCoins = Math.max(coins - ((double_count + 1) * 5 * callback.activity.roundState.contractPoints), 0);
            }
        } else {
            // The single hand counts as won exactly when playerWon matches whether the single-hand
            // value is 1 or 3; the balance then moves by 3 on the side picked by turnSeat.
            if (callback.playerWon) {
                if ((callback.activity.dealState.getSingleHand() != 1) && (callback.activity.dealState.getSingleHand() != 3)) {
                    roundResultTitle.setText("  SINGLE HAND LOST  ");
                    if ((callback.activity.roundState.turnSeat != 2) && (callback.activity.roundState.turnSeat != 4)) {
                        callback.activity.partnerBalance -= 3;
                    } else {
                        callback.activity.sideBalance += 3;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("  SINGLE HAND WON  ");
                    if ((callback.activity.roundState.turnSeat != 1) && (callback.activity.roundState.turnSeat != 3)) {
                        callback.activity.sideBalance -= 3;
                    } else {
                        callback.activity.partnerBalance += 3;
                    }
                    roundWon = true;
                }
            } else {
                if ((callback.activity.dealState.getSingleHand() == 1) || (callback.activity.dealState.getSingleHand() == 3)) {
                    roundResultTitle.setText("  SINGLE HAND LOST  ");
                    if ((callback.activity.roundState.turnSeat != 1) && (callback.activity.roundState.turnSeat != 3)) {
                        callback.activity.sideBalance += 3;
                    } else {
                        callback.activity.partnerBalance -= 3;
                    }
                    roundWon = false;
                } else {
                    roundResultTitle.setText("  SINGLE HAND WON  ");
                    if ((callback.activity.roundState.turnSeat != 1) && (callback.activity.roundState.turnSeat != 3)) {
                        callback.activity.sideBalance -= 3;
                    } else {
                        callback.activity.partnerBalance += 3;
                    }
                    roundWon = true;
                }
            }
            // Single-hand rounds skip the sound, confetti and rush count, and use fixed rewards:
            // +200 skill points, +200 progress and +150 coins on a win; on a loss, -80 and -150
            // (floored at 0) and +30 progress.
            if (roundWon) {
                QuickPlayStats recorder = new QuickPlayStats(callback.activity);
                recorder.load();
                recorder.roundsPlayed++;
                recorder.roundsWon++;
                recorder.save();
                newGameScore = gameScore + 200;
                newLevelProgress = levelProgress + 200;
                newCoins = coins + 150;
            } else {
                QuickPlayStats recorder = new QuickPlayStats(callback.activity);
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
        // Level and bar still show the values from before this round; animateRoundRewards gets
        // both old and new numbers.
        level_text_view.setText("XP:" + Integer.toString(level));

        TextView levelProgressView = callback.activity.findViewById(R.id.levelProgress);
        // Pivot 0 makes the bar scale from its left edge; a level needs level * 100 progress, so
        // 150 at level 2 draws it at 0.75.
        levelProgressView.setPivotX(0);
        levelProgressView.setScaleX((float) levelProgress / (level * 100));

        callback.activity.animateRoundRewards(gameScore, newGameScore, level, levelProgress, newLevelProgress, coins, newCoins);

        int oldLevelProgress = 0;
        int remainingProgress = 0;

        // Spread the progress over as many levels as it fills; the rest stays as progress in the last one
        while (oldLevelProgress < newLevelProgress) {
            // Only a remainder strictly above level * 100 raises the level: level 2 with 450
            // spends 200 to reach level 3, and 250 stays because it is not above 300. An exact
            // match stays as a full bar. If newLevelProgress is not above 0, the body never runs
            // and nothing is saved.
            int diff = newLevelProgress - oldLevelProgress;
            if (diff > (level * 100)) {
                oldLevelProgress = oldLevelProgress + (level * 100);
                level++;
            } else {
                oldLevelProgress = newLevelProgress;
                remainingProgress = diff;
            }

            // Saved on every pass, so the last pass leaves the final level and remainder stored.
            statisticsManager.level = level;
            statisticsManager.levelProgress = remainingProgress;
            statisticsManager.skillPoints = newGameScore;
            statisticsManager.coins = newCoins;
            statisticsManager.saveStatistics();

            TextView coinsTextView = callback.activity.findViewById(R.id.textView90);
            coinsTextView.setText(Integer.toString(statisticsManager.coins));
        }

        // x / |x| keeps the sign, so 8 becomes 6 and -9 becomes -6, holding each balance within -6
        // to 6.
        callback.activity.partnerBalance = (Math.abs(callback.activity.partnerBalance) > 6) ? ((callback.activity.partnerBalance / Math.abs(callback.activity.partnerBalance)) * 6) : callback.activity.partnerBalance;
        callback.activity.sideBalance = (Math.abs(callback.activity.sideBalance) > 6) ? ((callback.activity.sideBalance / Math.abs(callback.activity.sideBalance)) * 6) : callback.activity.sideBalance;

        callback.activity.updateScoreDisplay(1);
        callback.activity.updateScoreDisplay(2);

        callback.activity.checkAchievements();
    }
}
