/*
 * Shows the round-result panel and settles one round. It derives a stake multiplier from the
 * double and redouble flags, and decides win or loss from either the contract points or the
 * single-hand outcome. It then moves partnerBalance or sideBalance and computes new skill points,
 * level progress and coins. Stored statistics are read first so that the old values feed both the
 * reward animation and the level walk, and the updated StatisticsManager goes to onScoreUpdate.
 * Finally both balances are clamped to ±6, both score displays refresh, and some difficulty
 * settings hide the reward views.
 */
package com.norrezo.twentyninelite;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.StatisticsManager;

public class RoundEndTask implements Runnable {

    private final RoundEndCallback callback;

    public RoundEndTask(RoundEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int setdouble;
        callback.activity.findViewById(R.id.skip).setVisibility(View.GONE);
        callback.activity.findViewById(R.id.yourturn).setVisibility(View.GONE);

        // A fromYDelta of 1000 starts the result panel 1000 px below its place and moves it up
        // over 500 ms. The overshoot carries it slightly past its place before it settles.
        Animation animSlideDown = new TranslateAnimation(
                0, 0, 1000, 0);
        animSlideDown.setInterpolator(new OvershootInterpolator());
        animSlideDown.setDuration(500);

        ConstraintLayout layout = (ConstraintLayout) callback.activity.findViewById(R.id.roundresult);
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(animSlideDown);

        // Stake multiplier: no double gives 1 and a double gives 2. A redouble, checked only once
        // doubled, sets 3, which becomes 4 after the increment.
        if (callback.activity.dealState.getSetDouble() == 0) {
            setdouble=0;
        } else {
            setdouble=1;
        }

        if (setdouble == 1) {
            if (callback.activity.dealState.getSetReDouble() != 0) {
                setdouble = 3;
            }
        }

        setdouble++;

        TextView textView = (TextView) callback.activity.findViewById(R.id.roundresulttitle);

        // Statistics are loaded once and copied into the back_* values, so the old numbers stay
        // available for the animation and the level walk after the fields are overwritten.
        StatisticsManager statistics = new StatisticsManager(callback.activity);
        statistics.loadStatistics();

        boolean won = false;
        int back_skill_points = statistics.skillPoints;
        int back_level = statistics.level;
        int back_levelprogress = statistics.levelProgress;
        int back_coins = statistics.coins;

        int new_skill_points = 0;
        int new_level_progress = 0;
        int new_coins = 0;

        // Decide the round result and adjust the team scores
        if (callback.activity.dealState.getSingleHand() == 0) {
            // When getSingleHand is 0, the contract decides the round. With turnSeat 1 or 3, the
            // result hangs on partnerPoints reaching contractPoints and only partnerBalance moves.
            // Otherwise opponentPoints reaching it is a loss, and sideBalance moves the opposite
            // way, so a loss raises it.
            if ((callback.activity.roundState.turnSeat == 1) || (callback.activity.roundState.turnSeat == 3)) {
                if (callback.activity.cardSlots.partnerPoints < callback.activity.roundState.contractPoints) {
                    textView.setText("YOU LOST THIS ROUND");
                    won = false;
                    // With skipScoring set, the result text and sound still appear, but balances
                    // and rewards are left untouched.
                    if (!callback.skipScoring) {
                        callback.activity.partnerBalance = callback.activity.partnerBalance - setdouble - callback.activity.cardSlots.lossPenalty;
                    }
                    callback.activity.playLoseSound();
                } else {
                    textView.setText("YOU WON THIS ROUND");
                    won = true;
                    if (!callback.skipScoring) {
                        callback.activity.partnerBalance = callback.activity.partnerBalance + setdouble + callback.activity.cardSlots.winBonus;
                    }
                    callback.activity.playWinSound();
                    callback.activity.startConfetti();

                }
            } else {
                if (callback.activity.cardSlots.opponentPoints >= callback.activity.roundState.contractPoints) {
                    textView.setText("YOU LOST THIS ROUND");
                    won = false;
                    if (!callback.skipScoring) {
                        callback.activity.sideBalance = callback.activity.sideBalance + setdouble + callback.activity.cardSlots.lossPenalty;
                    }
                    callback.activity.playLoseSound();
                } else {
                    textView.setText("YOU WON THIS ROUND");
                    won = true;
                    if (!callback.skipScoring) {
                        callback.activity.sideBalance = callback.activity.sideBalance - setdouble - callback.activity.cardSlots.winBonus;
                    }
                    callback.activity.playWinSound();
                    callback.activity.startConfetti();

                }
            }
            // Rewards scale with the multiplier and the contract. A doubled win on 18 points gives
            // 216 skill, 360 progress and 108 coins. A doubled loss on 18 removes 108 skill and
            // 180 coins, each floored at 0, and still adds 30 progress.
            if (!callback.skipScoring) {
                if (won) {
                    //win
                    new_skill_points = back_skill_points + 6 * setdouble * callback.activity.roundState.contractPoints;
                    new_level_progress = back_levelprogress + 10 * setdouble * callback.activity.roundState.contractPoints;
                    new_coins = back_coins + 3 * setdouble * callback.activity.roundState.contractPoints;
                } else {
                    //lose
                    new_skill_points = Math.max(back_skill_points - 3 * setdouble * callback.activity.roundState.contractPoints, 0);
                    new_level_progress = back_levelprogress + 30;
                    new_coins = Math.max(back_coins - 5 * setdouble * callback.activity.roundState.contractPoints, 0);
                }
            }
        } else {
            // With the singleHand flag set, a single-hand value of 1 or 3 is a win. Without the
            // flag, those same values are a loss. Either way the balance chosen by turnSeat shifts
            // by a flat 3.
            if (callback.singleHand) {
                if ((callback.activity.dealState.getSingleHand() != 1) && (callback.activity.dealState.getSingleHand() != 3)) {
                    textView.setText("  SINGLE HAND LOST  ");
                    won = false;
                    callback.activity.playLoseSound();
                    if (!callback.skipScoring) {
                        if ((callback.activity.roundState.turnSeat == 2) || (callback.activity.roundState.turnSeat == 4)) {
                            callback.activity.sideBalance = callback.activity.sideBalance + 3;
                        } else {
                            callback.activity.partnerBalance = callback.activity.partnerBalance - 3;
                        }
                    }
                } else {
                    textView.setText("  SINGLE HAND WON  ");
                    won = true;
                    callback.activity.playWinSound();
                    callback.activity.startConfetti();
                    if (!callback.skipScoring) {
                        if ((callback.activity.roundState.turnSeat == 1) || (callback.activity.roundState.turnSeat == 3)) {
                            callback.activity.partnerBalance = callback.activity.partnerBalance + 3;
                        } else {
                            callback.activity.sideBalance = callback.activity.sideBalance - 3;
                        }
                        // Only a win with a value of exactly 1 counts toward singleHandWon, and
                        // only when scoring is not skipped.
                        if (callback.activity.dealState.getSingleHand() == 1) {
                            statistics.singleHandWon++;
                        }
                    }
                }
            } else {
                if ((callback.activity.dealState.getSingleHand() == 1) || (callback.activity.dealState.getSingleHand() == 3)) {
                    textView.setText("  SINGLE HAND LOST  ");
                    won = false;
                    callback.activity.playLoseSound();
                    if (!callback.skipScoring) {
                        if ((callback.activity.roundState.turnSeat == 1) || (callback.activity.roundState.turnSeat == 3)) {
                            callback.activity.partnerBalance = callback.activity.partnerBalance - 3;
                        } else {
                            callback.activity.sideBalance = callback.activity.sideBalance + 3;
                        }
                    }
                } else {
                    textView.setText("  SINGLE HAND WON  ");
                    won = true;
                    callback.activity.playWinSound();
                    callback.activity.startConfetti();
                    if (!callback.skipScoring) {
                        if ((callback.activity.roundState.turnSeat == 1) || (callback.activity.roundState.turnSeat == 3)) {
                            callback.activity.partnerBalance = callback.activity.partnerBalance + 3;
                        } else {
                            callback.activity.sideBalance = callback.activity.sideBalance - 3;
                        }
                    }
                }
            }
            if (!callback.skipScoring) {
                if (won) {
                    //win
                    if (callback.activity.partnerBalance >= 6 || callback.activity.sideBalance <= -6) {
                        // The balances are tested here, before the later clamp. So a
                        // partnerBalance of 6 or more, or a sideBalance of -6 or less, plays the
                        // win effects a second time.
                        callback.activity.startConfetti();
                        callback.activity.playWinSound();
                    }
                    // Single-hand rewards are flat. A win gives +200 skill, +200 progress and +150
                    // coins. A loss gives -80 skill and -150 coins, each floored at 0, plus 30
                    // progress.
                    new_skill_points = back_skill_points + 2 * 100;
                    new_level_progress = back_levelprogress + 2 * 100;
                    new_coins = back_coins + 3 * 50;
                } else {
                    //lose
                    new_skill_points = Math.max(back_skill_points - 1 * 80, 0);
                    new_level_progress = back_levelprogress + 2 * 15;
                    new_coins = Math.max(back_coins - 3 * 50, 0);
                }
            }
        }

        // Rewards are applied only when scoring is on and difficulty is not 0. The level bar first
        // shows the old fraction: level 3 with 150 progress scales to 0.5.
        if (!callback.skipScoring && callback.activity.settings.difficulty != 0) {

            TextView skillpoints = (TextView)callback.activity.findViewById(R.id.roundresultlevel);
            skillpoints.setText("XP: "+back_level);

            TextView levelbar = (TextView)callback.activity.findViewById(R.id.levelProgress);
            levelbar.setPivotX(0);
            levelbar.setScaleX ((float)back_levelprogress/(back_level * 100));


            // The animation receives the old and new totals. Here new_level_progress is still the
            // raw sum, before any level-up.
            callback.activity.animateRoundRewards(back_skill_points,new_skill_points,back_level,back_levelprogress,new_level_progress,back_coins,new_coins);

            // The walk treats new_level_progress as total progress and spends level * 100 per
            // level, raising the level only when strictly more than that remains. For example,
            // level 2 with 450 spends 200 and becomes level 3 with 250 left; 250 is under 300, so
            // the walk stops. Exactly 200 at level 2 stays level 2 with 200.
            int target_level = back_level;
            int remaining_progress = new_level_progress;
            int new_level_progresscounter = 0;

            // Spend the gained progress on level ups, each level needs level * 100
            while (new_level_progresscounter<new_level_progress) {
                int countadd = new_level_progress -new_level_progresscounter;
                if (countadd > target_level * 100) {
                    new_level_progresscounter += target_level * 100;
                    remaining_progress = countadd - target_level * 100;
                    target_level ++;
                } else {
                    new_level_progresscounter = new_level_progress;
                    remaining_progress = countadd;
                }

            // These fields are written inside the loop on every pass. After the last pass they
            // hold the final level, remainder, skill points and coins, and the coin label shows
            // the new total.
            statistics.level= target_level;
            statistics.levelProgress= remaining_progress;
            statistics.skillPoints= new_skill_points;
            statistics.coins= new_coins;
            TextView textView90 = (TextView)callback.activity.findViewById(R.id.textView90);
            textView90.setText(Integer.toString(statistics.coins));

            }

            // This runs once, after the level walk has settled the statistics.
            callback.activity.onScoreUpdate(statistics, won);
        } else {
            // Without rewards, the panel shows the stored level, skill points and coins unchanged.
            TextView levelbar = (TextView)callback.activity.findViewById(R.id.levelProgress);
            levelbar.setPivotX(0);
            levelbar.setScaleX ((float)back_levelprogress/(back_level * 100));

            TextView level = (TextView)callback.activity.findViewById(R.id.roundresultlevel);
            level.setText("XP: "+back_level);

            TextView textsp = (TextView)callback.activity.findViewById(R.id.roundresultsp);
            textsp.setText(Integer.toString(back_skill_points));

            TextView textcoins = (TextView)callback.activity.findViewById(R.id.roundresultcoininfo);
            textcoins.setText(Integer.toString(back_coins));
        }

        // Prevent abnormal values
        callback.activity.partnerBalance = (Math.abs(callback.activity.partnerBalance) > 6) ? ((callback.activity.partnerBalance / Math.abs(callback.activity.partnerBalance)) * 6) : callback.activity.partnerBalance;
        // Same clamp as for partnerBalance: any magnitude above 6 becomes ±6 by its sign. For
        // example, -8 / 8 gives -1, and times 6 gives -6.
        callback.activity.sideBalance = (Math.abs(callback.activity.sideBalance) > 6) ? ((callback.activity.sideBalance / Math.abs(callback.activity.sideBalance)) * 6) : callback.activity.sideBalance;
        // Update score display
        callback.activity.updateScoreDisplay(1);
        callback.activity.updateScoreDisplay(2);

        // For any difficulty other than 1, the beginner notice appears and the level, skill-point,
        // coin and related image views are hidden.
        if (callback.activity.settings.difficulty != 1) {
            TextView text35 = (TextView) callback.activity.findViewById(R.id.textView35);
            text35.setVisibility(View.VISIBLE);
            text35.setText("You are playing in beginner mode.\nStatistics won't be updated.");
            callback.activity.findViewById(R.id.roundresultlevel).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.roundresultsp).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.levelProgress).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.levelProgressBack).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.roundresultcoininfo).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.roundresultcoin1).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.roundresultcoin2).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.roundresultcoin3).setVisibility(View.INVISIBLE);
            callback.activity.findViewById(R.id.imageView18).setVisibility(View.INVISIBLE);
        }

    }
}
