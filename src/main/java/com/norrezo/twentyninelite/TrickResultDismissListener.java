/*
 * Settles a finished trick across two dismissals that share one controller. On the first dismissal
 * resultPending is set: it clears the flag, works out the winning seat, and shows an explanation
 * dialog that is dismissed into a new instance of this listener. The second dismissal works out
 * the winner again and updates team flags, counts and card tracking. It then clears the trick,
 * schedules the next trick or ends the round, and sweeps the played cards toward the winner. Cards
 * are numbered 1 to 32, eight per suit, and seats 1 to 4 map to trickCards slots 0 to 3.
 */
package com.norrezo.twentyninelite;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.support.Helpers;
import app.game.SingleHandToggleTask;
import app.game.ImageClearListener;
import app.game.ImageResetListener;
import app.game.TrickDelayRunnable;

import com.norrezo.twentyninelite.DialogActivity.TrickController;

public class TrickResultDismissListener implements DialogInterface.OnDismissListener {
    public final TrickController controller;

    public TrickResultDismissListener(TrickController _controller) {
        this.controller = _controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // winner is a 1-based seat and max is the highest qualifying card number seen so far; both
        // stay 0 until some card qualifies.
        int winner = 0;
        int max = 0;

        if (controller.resultPending) {
            // The flag is cleared before the next dialog is built, so that dialog's dismissal goes
            // to the settling branch below.
            controller. resultPending = false;


            // Highest trump wins when trumps were played; otherwise the highest card of the lead suit
            if (controller.trickMode != 0) {
                // mt counts the trump cards in the trick. Trump suit t covers cards (t − 1) × 8 +
                // 1 through (t − 1) × 8 + 8, so suit 2 is cards 9 to 16.
                int mt = 0;
                if (controller.game.dealState.getTrumpSuit() != 0) {
                    for (int j = ((controller.game.dealState.getTrumpSuit() - 1) * 8) + 1; j < ((controller.game.dealState.getTrumpSuit() - 1) * 8) + 9; j++) {
                        for (int i : controller.trickCards) {
                            if (i == j) {
                                mt++;
                            }
                        }
                    }
                }
                // If there are trumps in the trick and singleHand is 0, the highest trump number
                // wins. For example, with trump suit 2 and trick {3, 12, 5, 10}, card 12 beats 10,
                // so seat 2 wins.
                if (mt != 0 && controller.game.dealState.getSingleHand() == 0) {
                    for (int i = 0; i < 4; i++) {
                        // (card − 1) / 8 gives the 0-based suit, so card 12 falls in suit index 1,
                        // which matches trump suit 2.
                        if (((controller.trickCards[i] - 1) / 8) == (controller.game.dealState.getTrumpSuit()) - 1) {
                            if (controller.trickCards[i] > max) {
                                max = controller.trickCards[i];
                                winner = i + 1;
                            }
                        }
                    }
                } else {
                    // Otherwise only lead-suit cards count. With lead suit 1 and trick {3, 12, 5,
                    // 10}, cards 3 and 5 qualify, and seat 3 wins with 5.
                    for (int i = 0; i < 4; i++) {
                        if (((controller.trickCards[i] - 1) / 8) == controller.leadSuit - 1) {
                            if (controller.trickCards[i] > max) {
                                max = controller.trickCards[i];
                                winner = i + 1;
                            }
                        }
                    }
                }
            } else {
                // When trickMode is 0, trumps are not counted and the lead suit alone decides.
                for (int i = 0; i < 4; i++) {
                    if (((controller.trickCards[i] - 1) / 8) == controller.leadSuit - 1) {
                        if (controller.trickCards[i] > max) {
                            max = controller.trickCards[i];
                            winner = i + 1;
                        }
                    }
                }
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(controller.game);

            // Labels are indexed by seat minus one, in the order You, Right, Partner, Left.
            String players[] = new String[4];
            players[0] = "You";
            players[1] = "Right";
            players[2] = "Partner";
            players[3] = "Left";

            builder.setTitle("THE PLAY");
            String message = "As " + players[winner - 1] + " played the highest card, " + players[winner - 1] + " won this trick.\n\nYou can see each teams points at the top right of the screen.\n\nThe winner of a trick starts the next trick.";
            builder.setMessage(message);
            builder.setCancelable(true);

            builder.setIcon(controller.game.dialogIcon);

            DialogInterface.OnClickListener listener = new NoOpClickListener(controller);
            builder.setNeutralButton("CONTINUE", listener);
            // A new listener on the same controller handles this dialog's dismissal. Because
            // resultPending is now false, it settles the trick.
            TrickResultDismissListener listener1 = new TrickResultDismissListener(controller);
            builder.setOnDismissListener(listener1);

            AlertDialog alertDialog = builder.create(); // Dialog
            Window window = alertDialog.getWindow();
            if (window != null) {
                Helpers.applyDialogBackground(controller.game, R.drawable.gradient17, window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            // Views are looked up after show() because AlertDialog builds its message, title and
            // button views then.
            alertDialog.show();

            TextView textView = alertDialog
                    .findViewById(android.R.id.message);
            TextView title = alertDialog.findViewById(R.id.alertTitle);


            // button3 is the neutral CONTINUE button.
            Button positiveButton  = (alertDialog.getWindow()).findViewById(android.R.id.button3);
            Typeface font1 = ResourcesCompat.getFont(controller.game, R.font.amarante);
            if (textView != null) {
                textView.setTypeface(font1);
                if (title != null) {
                    title.setTypeface(font1);
                }
            }

            Helpers.styleButton(positiveButton, font1, "#FF861A");

        } else {
            // Without a dealState the activity is closed instead, and any exception from finish()
            // is ignored.
            if (controller.game.dealState == null) {
                try {
                    controller.game.finish();
                } catch (Exception e) {

                }

            } else {

                // The winner is worked out again by the same rules, since the first pass kept it
                // only in the previous listener's local variables.
                int mt = 0;
                if (controller.trickMode != 0) {
                    if (controller.game.dealState.getTrumpSuit() != 0) {
                        for (int j = ((controller.game.dealState.getTrumpSuit() - 1) * 8) + 1; j < ((controller.game.dealState.getTrumpSuit() - 1) * 8) + 9; j++) {
                            for (int i : controller.trickCards) {
                                if (i == j) {
                                    mt++;
                                }
                            }
                        }
                    }
                    if (mt != 0 && controller.game.dealState.getSingleHand() == 0) {
                        for (int i = 0; i < 4; i++) {
                            if (((controller.trickCards[i] - 1) / 8) == (controller.game.dealState.getTrumpSuit()) - 1) {
                                if (controller.trickCards[i] > max) {
                                    max = controller.trickCards[i];
                                    winner = i + 1;
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < 4; i++) {
                            if (((controller.trickCards[i] - 1) / 8) == controller.leadSuit - 1) {
                                if (controller.trickCards[i] > max) {
                                    max = controller.trickCards[i];
                                    winner = i + 1;
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < 4; i++) {
                        if (((controller.trickCards[i] - 1) / 8) == controller.leadSuit - 1) {
                            if (controller.trickCards[i] > max) {
                                max = controller.trickCards[i];
                                winner = i + 1;
                            }
                        }
                    }
                }

                // Seats 1 and 3 form one side and seats 2 and 4 the other. The winning side has
                // its flag set to 0.
                if (winner == 1 || winner == 3) {
                    controller.flagO = 0;
                } else {
                    controller. flagN = 0;
                }
                if (controller.trickMode == 1) {
                    controller.bonusFlag = 1;
                }

                if (controller.marriage != 0) {
                    // When marriage is nonzero, contractPoints is set back to savedMode at the end
                    // of the trick.
                    controller.game.roundState.contractPoints = controller.savedMode;
                }

                // trickCount counts the settled tricks of the round; reaching 8 ends the round
                // below.
                controller. trickCount++;
                controller.winnerSeat = winner;

                controller.awardTrick(winner);

                // Each played card's entry in the 32-slot unseen table is set to 0.
                for (int i : controller.trickCards) {
                    for (int j = 0; j < 32; j++) {
                        if (i == controller.unseen[j]) {
                            controller.unseen[j] = 0;
                        }
                    }
                }


                // phase and leadSuit restart for the next trick.
                controller.phase = 1;
                controller.leadSuit = 0;
                // Each seat's played card is removed from its own hand by zeroing the matching
                // slot: trickCards[0] from myHand, [1] from rightHand, [2] from partnerHand and
                // [3] from leftHand. This must run before trickCards is cleared below.
                for (int i = 0; i < 8; i++) {
                    if (controller.game.dealer.myHand[i] == controller.trickCards[0]) {
                        controller.game.dealer.myHand[i] = 0;
                    }
                    if (controller.game.dealer.rightHand[i] == controller.trickCards[1]) {
                        controller.game.dealer.rightHand[i] = 0;
                    }
                    if (controller.game.dealer.partnerHand[i] == controller.trickCards[2]) {
                        controller.game.dealer.partnerHand[i] = 0;
                    }
                    if (controller.game.dealer.leftHand[i] == controller.trickCards[3]) {
                        controller.game.dealer.leftHand[i] = 0;
                    }
                }
                for (int i = 0; i < 4; i++) {
                    controller.trickCards[i] = 0;
                }

                // Fewer than eight tricks schedules the next trick 500 ms later through
                // TrickDelayRunnable, which is given the winner.
                if (controller.trickCount < 8) {
                    if (controller.trickCount == 7) {
                        if (controller.trickMode == 0) {
                            // Before the last trick, if trickMode is 0 and the trump suit is still
                            // 5, trump is revealed and the suit is set from seventhCard. Card 20
                            // gives (20 − 1) / 8 + 1 = 3, and a seventhCard of 0 gives 0.
                            if (controller.game.dealState.getTrumpSuit() == 5) {
                                controller.revealTrump();
                                controller.game.dealState.setTrumpSuit(controller.game.dealer.seventhCard == 0 ? 0 : ((controller.game.dealer.seventhCard - 1) / 8) + 1);
                            }
                        }
                    }
                    TrickDelayRunnable y = new TrickDelayRunnable(controller, winner);
                    controller.game.handler.postDelayed(y, 500);
                } else {
                    // After the eighth trick, stage becomes 10, the round ends, and
                    // SingleHandToggleTask runs 700 ms later.
                    controller.game.stage = 10;
                    controller.endRound();
                    SingleHandToggleTask aa = new SingleHandToggleTask(controller, winner);
                    controller.game.handler.postDelayed(aa, 700);
                }


                // Animation targets by seat: seat 1 is the player's card area, and seats 2 to 4
                // are the avatars.
                View[] views = new View[4];
                views[0] = controller.game.findViewById(R.id.player1Cards);
                views[1] = controller.game.findViewById(R.id.avatar1);
                views[2] = controller.game.findViewById(R.id.avatar2);
                views[3] = controller.game.findViewById(R.id.avatar3);

                View target = views[winner - 1];

                // If cardSound fails to start with a null-pointer or illegal-state error, a new
                // player is created from the cardshove sound and started.
                if (controller.game.settings.sound == 1) {
                    try {
                        controller.game.cardSound.start();
                    } catch (NullPointerException | IllegalStateException e) {
                        controller.game.cardSound = MediaPlayer.create(controller.game, R.raw.cardshove);
                        controller.game.cardSound.start();
                    }
                }

                for (int k = 0; k < 4; k++) {
                    // For seat 1 the cards travel to the target's horizontal midpoint and end
                    // through ImageResetListener. Other seats receive them at the avatar's
                    // top-left corner through ImageClearListener.
                    if (winner == 1) {
                        controller.slotViews[k].animate()
                                .x(target.getX() + target.getWidth() / 2f)
                                .y(target.getY())
                                .setDuration(500)
                                .setListener(new ImageResetListener(controller, k));
                    } else {
                        controller.slotViews[k].animate()
                                .x(target.getX())
                                .y(target.getY())
                                .setDuration(500)
                                .setListener(new ImageClearListener(controller, k));
                    }
                }
            }
        }
    }
};
