/*
 * Runs a single-player quick-play match of up to five rounds against three computer seats, with
 * seats 1 and 3 (You and Partner) on one side and seats 2 and 4 (Right and Left) on the other.
 * startNewRound charges 500 coins and creates a Dealer, whose startTurn deals and animates the
 * first four cards of each hand before BidPlanner estimates the computer bids. After bidding,
 * startBidding, promptRedouble, promptRushMode and promptSingleHand chain through one shared
 * singledouble panel into CardSlots trick play. finishTrick handles the result after an
 * interstitial ad, and continueRound rotates the lead and then deals again, declares a draw or
 * ends the match at a balance of ±6. The steps share state inherited from GameActivity, mainly
 * dealer, roundState, dealState, cardSlots, leadSeat, the two balances and the handler that queues
 * the delayed steps.
 */
package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.game.CardRules;
import app.game.QuickPlayStats;
import app.game.ReleaseOnCompletionListener;
import app.game.RewardAdManager;
import app.game.RoundCounterAnimator;
import app.game.RushModeClickListener;
import app.game.ScoreAnimationListener;
import app.game.StatisticsManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.SetGravityForPopupsCall;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.initializers.AccelerationInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class QuickPlayActivity extends GameActivity {

    /**
     * The six confetti systems are created by startConfetti and cancelled by continueRound. They
     * stay null until the first burst, which is why continueRound checks each one before
     * cancelling it.
     */
    public ParticleSystem confettiMain;
    public ParticleSystem confettiTwo;
    public ParticleSystem confettiThree;
    public ParticleSystem confettiFour;
    public ParticleSystem confettiFive;
    public ParticleSystem confettiSix;
    /**
     * Rounds played in the current match. resetMatch sets it to 0, and the round label shows
     * roundNumber + 1 out of 5, so 0 reads "1/5". The computer bid estimates and rush-mode choices
     * change in rounds 3, 4 and 5.
     */
    public int roundNumber = 0;
    /**
     * True from a paid startNewRound until showRoundResult. While it is true, onBackPressed asks
     * for confirmation instead of closing at once.
     */
    public boolean roundInProgress = false;
    /**
     * Set after a drawn match so the decider deal skips the doubling prompts in startBidding and
     * has finishTrick score that single round as the match. clearTable resets it.
     */
    public boolean matchEnded = false;
    /**
     * Set when any seat enters rush mode. It blocks the single-hand prompt, and clearTable resets
     * it for the next deal.
     */
    public boolean rushModeActive = false;

    /**
     * Handler for the play control. While the additionaldata preferences hold no "RushMode" key,
     * the user_guide popup is shown centred over the game view and its close text gets a
     * RushModeClickListener. Once the key exists, the round starts directly.
     */
    public void onClickPlay(View v) {
        if (!getSharedPreferences(getString(R.string.additionaldata), Context.MODE_PRIVATE).contains("RushMode")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.user_guide, null);

            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean focusable = false;
            final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
            popupWindow.setAnimationStyle(R.style.popupanim1);
            // With clipping off, the popup window may extend past the screen edges instead of
            // being pushed inside them.
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);

            // show the popup window
            popupWindow.showAtLocation((View) findViewById(R.id.game), Gravity.CENTER, 0, 0);

            TextView textView = popupView.findViewById(R.id.close2);
            RushModeClickListener popupClickListener = new RushModeClickListener(this, popupWindow);
            textView.setOnClickListener(popupClickListener);
        } else {
            startNewRound();
        }
    }

    /**
     * Deals a round: builds a deck in which each seat's first four cards follow a weighted
     * pattern, then drives the deal animations and hands control to BidPlanner or, after the
     * second pass, to the trump and single-hand steps. The constructor's ordered fill is replaced
     * by the array that shuffleDeck assigns, so prepareTable works on the dealt deck.
     */
    public class Dealer extends DealState {
        public Dealer() {
            super();

            // initialize deck
            for (int i = 0; i < 32; i++) {
                deck[i] = i + 1;
            }

            // shuffle the deck
            shuffleDeck();

            prepareTable();
        }

        /**
         * Cards come in four groups of eight (1–8, 9–16, 17–24, 25–32). The upper four numbers of
         * each group form the four "high" arrays and the lower four form the "low" arrays. Each
         * seat is tied to its own group. It gets a random number of high cards, partly from its
         * own group, then a random number of its own group's low cards, and the rest of its first
         * four from shuffled leftovers. The second four cards of every seat come at random from
         * the 16 cards not yet used.
         */
        @Override
        public void shuffleDeck() {

            ConstraintLayout cl = findViewById(R.id.player1Cards);
            // With the APPEARING transition disabled, views added to the player's card row show up
            // at once instead of animating in.
            LayoutTransition transition = new LayoutTransition();
            transition.disableTransitionType(LayoutTransition.APPEARING);
            cl.setLayoutTransition(transition);

            int[] dealtDeck = new int[32];

            Random r = new Random();

            // initialize cards
            int[] heartCards = new int[]{8, 7, 6, 5};

            int[] clubCards = new int[]{16, 15, 14, 13};

            int[] spadeCards = new int[]{24, 23, 22, 21};

            int[] diamondCards = new int[]{32, 31, 30, 29};

            int[] lowHeartCards = new int[]{1, 2, 3, 4};

            int[] lowClubCards = new int[]{9, 10, 11, 12};

            int[] lowSpadeCards = new int[]{17, 18, 19, 20};

            int[] lowDiamondCards = new int[]{25, 26, 27, 28};

            // numbers becomes a permutation of 1..4 that gives each seat a group. numbers[0] is
            // yours, [1] is Right's, [2] is Partner's and [3] is Left's, and the values 1 to 4
            // select the heart, club, spade and diamond arrays. Swaps keep it a permutation even
            // when both indices match, so no two seats share a group.
            int[] numbers = {1, 2, 3, 4};

            int[] myHand1 = new int[4];

            int[] rHand1 = new int[4];

            int[] pHand1 = new int[4];

            int[] lHand1 = new int[4];

            // The pools of all sixteen high and all sixteen low cards. Dealt cards are zeroed out
            // of these pools before the leftovers are shuffled and handed out.
            int[] temp16Cards = new int[]{5, 6, 7, 8, 13, 14, 15, 16, 21, 22, 23, 24, 29, 30, 31, 32};

            int[] temp16Cards2 = new int[]{1, 2, 3, 4, 9, 10, 11, 12, 17, 18, 19, 20, 25, 26, 27, 28};

            for (int i = 0; i < 5; i++) {
                int cut = r.nextInt(4);
                int cut1 = r.nextInt(4);
                int tmp = numbers[cut];
                numbers[cut] = numbers[cut1];
                numbers[cut1] = tmp;
            }

            for (int i = 0; i < 5; i++) {
                int cut = r.nextInt(4);
                int cut1 = r.nextInt(4);
                int tmp = heartCards[cut];
                heartCards[cut] = heartCards[cut1];
                heartCards[cut1] = tmp;
            }

            for (int i = 0; i < 5; i++) {
                int cut = r.nextInt(4);
                int cut1 = r.nextInt(4);
                int tmp = clubCards[cut];
                clubCards[cut] = clubCards[cut1];
                clubCards[cut1] = tmp;
            }

            for (int i = 0; i < 5; i++) {
                int cut = r.nextInt(4);
                int cut1 = r.nextInt(4);
                int tmp = spadeCards[cut];
                spadeCards[cut] = spadeCards[cut1];
                spadeCards[cut1] = tmp;
            }

            for (int i = 0; i < 5; i++) {
                int cut = r.nextInt(4);
                int cut1 = r.nextInt(4);
                int tmp = diamondCards[cut];
                diamondCards[cut] = diamondCards[cut1];
                diamondCards[cut1] = tmp;
            }

            int cut;

            int myHeart = 0;
            int myHigh = 0;

            int rightHeart = 0;
            int rightHigh = 0;

            int partnerHeart = 0;
            int partnerHigh = 0;

            int leftHeart = 0;
            int leftHigh = 0;

            int randomNumber;

            // calculate the number of each suit

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = 0; i < 4; i++) {

                if (r.nextInt(cut) != 1) {
                    myHeart++;

                    if (r.nextInt(cut) != 1) {
                        myHigh++;
                    }
                }

            }

            // Same draw for Right, then Partner and Left below, each with a fresh cut.
            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = 0; i < 4; i++) {

                if (r.nextInt(cut) != 1) {
                    rightHeart++;

                    if (r.nextInt(cut) != 1) {
                        rightHigh++;
                    }
                }

            }

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = 0; i < 4; i++) {

                if (r.nextInt(cut) != 1) {
                    partnerHeart++;

                    if (r.nextInt(cut) != 1) {
                        partnerHigh++;
                    }
                }

            }

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = 0; i < 4; i++) {

                if (r.nextInt(cut) != 1) {
                    leftHeart++;

                    if (r.nextInt(cut) != 1) {
                        leftHigh++;
                    }
                }

            }

            int[] tmpHand = new int[4];

            //deal high cards
            if (numbers[0] == 1) {

                tmpHand = heartCards;

            } else if (numbers[0] == 2) {

                tmpHand = clubCards;

            } else if (numbers[0] == 3) {

                tmpHand = spadeCards;

            } else if (numbers[0] == 4) {

                tmpHand = diamondCards;

            }

            for (int i = 0; i < myHigh; i++) {

                myHand1[i] = tmpHand[i];

            }

            if (numbers[1] == 1) {

                tmpHand = heartCards;

            } else if (numbers[1] == 2) {

                tmpHand = clubCards;

            } else if (numbers[1] == 3) {

                tmpHand = spadeCards;

            } else if (numbers[1] == 4) {

                tmpHand = diamondCards;

            }

            for (int i = 0; i < rightHigh; i++) {

                rHand1[i] = tmpHand[i];

            }

            if (numbers[2] == 1) {

                tmpHand = heartCards;

            } else if (numbers[2] == 2) {

                tmpHand = clubCards;

            } else if (numbers[2] == 3) {

                tmpHand = spadeCards;

            } else if (numbers[2] == 4) {

                tmpHand = diamondCards;

            }

            for (int i = 0; i < partnerHigh; i++) {

                pHand1[i] = tmpHand[i];

            }

            if (numbers[3] == 1) {

                tmpHand = heartCards;

            } else if (numbers[3] == 2) {

                tmpHand = clubCards;

            } else if (numbers[3] == 3) {

                tmpHand = spadeCards;

            } else if (numbers[3] == 4) {

                tmpHand = diamondCards;

            }

            for (int i = 0; i < leftHigh; i++) {

                lHand1[i] = tmpHand[i];

            }

            // Zeroes every high card already held so only unassigned high cards stay in the pool.
            // The non-zero checks keep empty hand slots, which hold 0, out of the comparison.
            for (int index = 0; index < 16; index++) {
                // If card matches with any
                // card, set the flag.
                for (int i = 0; i < 4; i++) {

                    if (myHand1[i] != 0) {

                        if (myHand1[i] == temp16Cards[index]) {

                            temp16Cards[index] = 0;

                            break;

                        }
                    }

                    if (rHand1[i] != 0) {

                        if (rHand1[i] == temp16Cards[index]) {

                            temp16Cards[index] = 0;

                            break;

                        }
                    }

                    if (pHand1[i] != 0) {

                        if (pHand1[i] == temp16Cards[index]) {

                            temp16Cards[index] = 0;

                            break;

                        }
                    }

                    if (lHand1[i] != 0) {

                        if (lHand1[i] == temp16Cards[index]) {

                            temp16Cards[index] = 0;

                            break;

                        }
                    }
                }
            }

            //shuffle now
            int cut2;
            int cut3;
            int cut4;
            // 32 random swaps mix the remaining high pool, zeros included. The zeros are dropped
            // in the compaction that follows.
            for (int i = 0; i < 32; i++) {
                cut2 = r.nextInt(16);
                cut3 = r.nextInt(16);
                cut4 = temp16Cards[cut2];
                temp16Cards[cut2] = temp16Cards[cut3];
                temp16Cards[cut3] = cut4;
            }

            // len is 16 minus the number of high cards dealt so far, and temp16Cards3 holds those
            // leftovers in shuffled order.
            int len = 0;

            for (int i = 0; i < 16; i++) {

                if (temp16Cards[i] != 0) {
                    len++;
                }

            }

            int[] temp16Cards3 = new int[len];

            cut = 0;

            for (int i = 0; i < 16; i++) {

                if (temp16Cards[i] != 0) {

                    temp16Cards3[cut] = temp16Cards[i];

                    cut++;

                }
            }

            cut = 0;

            // Tops each seat up from myHigh to myHeart with leftover high cards, taken in order
            // from the compacted pool. cut keeps counting across all four seats, so no card is
            // handed out twice. The pool always suffices: the seats need the sum of (heart −
            // high), while the pool holds 16 minus the sum of high and the heart counts total at
            // most 16.
            while (myHigh < myHeart) {

                myHand1[myHigh] = temp16Cards3[cut];

                cut++;

                myHigh++;

            }

            while (rightHigh < rightHeart) {

                rHand1[rightHigh] = temp16Cards3[cut];

                cut++;

                rightHigh++;

            }

            while (partnerHigh < partnerHeart) {

                pHand1[partnerHigh] = temp16Cards3[cut];

                cut++;

                partnerHigh++;

            }

            while (leftHigh < leftHeart) {

                lHand1[leftHigh] = temp16Cards3[cut];

                cut++;

                leftHigh++;

            }

            // Five swaps mix each low array, as was done for the high arrays.
            for (int i = 0; i < 5; i++) {
                cut2 = r.nextInt(4);
                cut3 = r.nextInt(4);
                cut4 = lowHeartCards[cut2];
                lowHeartCards[cut2] = lowHeartCards[cut3];
                lowHeartCards[cut3] = cut4;
            }

            for (int i = 0; i < 5; i++) {
                cut2 = r.nextInt(4);
                cut3 = r.nextInt(4);
                cut4 = lowClubCards[cut2];
                lowClubCards[cut2] = lowClubCards[cut3];
                lowClubCards[cut3] = cut4;
            }

            for (int i = 0; i < 5; i++) {
                cut2 = r.nextInt(4);
                cut3 = r.nextInt(4);
                cut4 = lowSpadeCards[cut2];
                lowSpadeCards[cut2] = lowSpadeCards[cut3];
                lowSpadeCards[cut3] = cut4;
            }

            for (int i = 0; i < 5; i++) {
                cut2 = r.nextInt(4);
                cut3 = r.nextInt(4);
                cut4 = lowDiamondCards[cut2];
                lowDiamondCards[cut2] = lowDiamondCards[cut3];
                lowDiamondCards[cut3] = cut4;
            }

            // calculate the number of low cards of the same suit

            int myHigh2 = 0;
            int rightHigh2 = 0;
            int partnerHigh2 = 0;
            int leftHigh2 = 0;

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            // For each still-empty slot (myHeart up to 3), one own-group low card is counted when
            // two draws both succeed, with probability ((cut−1)/cut)², which is 9/16 with cut 4 or
            // 4/9 with cut 3. This keeps myHigh2 ≤ 4 − myHeart, so myEnd never passes 4.
            for (int i = myHeart; i < 4; i++) {

                if (r.nextInt(cut) != 1 && r.nextInt(cut) != 1) {
                    myHigh2++;
                }
            }

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = rightHeart; i < 4; i++) {

                if (r.nextInt(cut) != 1 && r.nextInt(cut) != 1) {
                    rightHigh2++;
                }
            }

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = partnerHeart; i < 4; i++) {

                if (r.nextInt(cut) != 1 && r.nextInt(cut) != 1) {
                    partnerHigh2++;
                }
            }

            randomNumber = r.nextInt(3);

            if (randomNumber == 0) {
                cut = 3;
            } else {
                cut = 4;
            }

            for (int i = leftHeart; i < 4; i++) {

                if (r.nextInt(cut) != 1 && r.nextInt(cut) != 1) {
                    leftHigh2++;
                }
            }

            //low cards
            int[] lowTmpHand = new int[4];

            // Own-group low cards fill slots myHeart..myEnd−1 and read lowTmpHand at the same
            // index rather than from 0. Example: myHeart = 3 and myHigh2 = 1 set myHand1[3] =
            // lowTmpHand[3]. Since each seat has a different group, no low card is given twice.
            if (numbers[0] == 1) {

                lowTmpHand = lowHeartCards;

            } else if (numbers[0] == 2) {

                lowTmpHand = lowClubCards;

            } else if (numbers[0] == 3) {

                lowTmpHand = lowSpadeCards;

            } else if (numbers[0] == 4) {

                lowTmpHand = lowDiamondCards;

            }

            int myEnd = myHeart + myHigh2;

            for (int i = myHeart; i < myEnd; i++) {

                myHand1[i] = lowTmpHand[i];

            }

            if (numbers[1] == 1) {

                lowTmpHand = lowHeartCards;

            } else if (numbers[1] == 2) {

                lowTmpHand = lowClubCards;

            } else if (numbers[1] == 3) {

                lowTmpHand = lowSpadeCards;

            } else if (numbers[1] == 4) {

                lowTmpHand = lowDiamondCards;

            }

            int rightEnd = rightHeart + rightHigh2;

            for (int i = rightHeart; i < rightEnd; i++) {

                rHand1[i] = lowTmpHand[i];
            }

            if (numbers[2] == 1) {

                lowTmpHand = lowHeartCards;

            } else if (numbers[2] == 2) {

                lowTmpHand = lowClubCards;

            } else if (numbers[2] == 3) {

                lowTmpHand = lowSpadeCards;

            } else if (numbers[2] == 4) {

                lowTmpHand = lowDiamondCards;

            }

            int partnerEnd = partnerHeart + partnerHigh2;

            for (int i = partnerHeart; i < partnerEnd; i++) {

                pHand1[i] = lowTmpHand[i];
            }

            if (numbers[3] == 1) {

                lowTmpHand = lowHeartCards;

            } else if (numbers[3] == 2) {

                lowTmpHand = lowClubCards;

            } else if (numbers[3] == 3) {

                lowTmpHand = lowSpadeCards;

            } else if (numbers[3] == 4) {

                lowTmpHand = lowDiamondCards;

            }

            int leftEnd = leftHeart + leftHigh2;

            for (int i = leftHeart; i < leftEnd; i++) {

                lHand1[i] = lowTmpHand[i];
            }

            // Removes held low cards from the low pool. Each pool entry is non-zero when it is
            // compared, so empty hand slots holding 0 can never match it.
            for (int index = 0; index < 16; index++) {
                // If card matches with any
                // card, set the flag.
                for (int i = 0; i < 4; i++) {

                    if (myHand1[i] == temp16Cards2[index]) {

                        temp16Cards2[index] = 0;

                        break;

                    }

                    if (rHand1[i] == temp16Cards2[index]) {

                        temp16Cards2[index] = 0;

                        break;

                    }

                    if (pHand1[i] == temp16Cards2[index]) {

                        temp16Cards2[index] = 0;

                        break;

                    }

                    if (lHand1[i] == temp16Cards2[index]) {

                        temp16Cards2[index] = 0;

                        break;

                    }
                }
            }

            //shuffle now
            for (int i = 0; i < 32; i++) {
                cut2 = r.nextInt(16);
                cut3 = r.nextInt(16);
                cut4 = temp16Cards2[cut2];
                temp16Cards2[cut2] = temp16Cards2[cut3];
                temp16Cards2[cut3] = cut4;
            }

            int len2 = 0;

            for (int i = 0; i < 16; i++) {

                if (temp16Cards2[i] != 0) {
                    len2++;
                }

            }

            int[] temp16Cards5 = new int[len2];

            cut = 0;

            for (int i = 0; i < 16; i++) {

                if (temp16Cards2[i] != 0) {

                    temp16Cards5[cut] = temp16Cards2[i];

                    cut++;

                }
            }

            cut = 0;

            // Fills every slot still empty (myEnd..3) from the shuffled low leftovers. The seats
            // need 16 − Σheart − Σhigh2 cards, and the pool holds 16 − Σhigh2, so it cannot run
            // out.
            while (myEnd < 4) {

                myHand1[myEnd] = temp16Cards5[cut];

                cut++;

                myEnd++;

            }

            while (rightEnd < 4) {

                rHand1[rightEnd] = temp16Cards5[cut];

                cut++;

                rightEnd++;

            }

            while (partnerEnd < 4) {

                pHand1[partnerEnd] = temp16Cards5[cut];

                cut++;

                partnerEnd++;

            }

            while (leftEnd < 4) {

                lHand1[leftEnd] = temp16Cards5[cut];

                cut++;

                leftEnd++;

            }

            // the first four cards of every hand
            System.arraycopy(myHand1, 0, dealtDeck, 0, 4);

            // Each seat owns an 8-card block of dealtDeck: you 0–7, Right 8–15, Partner 16–23,
            // Left 24–31. The weighted cards fill the first half of each block.
            System.arraycopy(rHand1, 0, dealtDeck, 8, 4);

            System.arraycopy(pHand1, 0, dealtDeck, 16, 4);

            System.arraycopy(lHand1, 0, dealtDeck, 24, 4);

            // remainingCards starts with all 32 cards and zeroes those now in a first half. With
            // 16 distinct cards dealt, exactly 16 stay non-zero.
            int[] remainingCards = new int[32];

            for (int i = 0; i < 32; i++) {
                remainingCards[i] = i + 1;
            }

            for (int index = 0; index < 32; index++) {
                for (int i = 0; i < 4; i++) {

                    if (myHand1[i] == remainingCards[index]) {
                        remainingCards[index] = 0;
                        break;
                    }

                    if (rHand1[i] == remainingCards[index]) {
                        remainingCards[index] = 0;
                        break;
                    }

                    if (pHand1[i] == remainingCards[index]) {
                        remainingCards[index] = 0;
                        break;
                    }

                    if (lHand1[i] == remainingCards[index]) {
                        remainingCards[index] = 0;
                        break;
                    }
                }
            }

            // secondHalf gathers the leftover cards. Setting dealtDeck to null in the loop tells
            // the code below to use the unweighted fallback.
            int[] secondHalf = new int[16];
            int count = 0;

            for (int i = 0; i < 32; i++) {
                if (remainingCards[i] != 0) {
                    // more than 16 cards left means the first halves overlap
                    if (count == 16) {
                        dealtDeck = null;
                        break;
                    }
                    secondHalf[count] = remainingCards[i];
                    count++;
                }
            }

            // 50 swaps mix the leftovers, which then fill the second halves at offsets 4, 12, 20
            // and 28.
            if (dealtDeck != null) {
                for (int i = 0; i < 50; i++) {
                    cut2 = r.nextInt(16);
                    cut3 = r.nextInt(16);
                    cut4 = secondHalf[cut2];
                    secondHalf[cut2] = secondHalf[cut3];
                    secondHalf[cut3] = cut4;
                }

                System.arraycopy(secondHalf, 0, dealtDeck, 4, 4);

                System.arraycopy(secondHalf, 4, dealtDeck, 12, 4);

                System.arraycopy(secondHalf, 8, dealtDeck, 20, 4);

                System.arraycopy(secondHalf, 12, dealtDeck, 28, 4);
            }

            // deck is either the weighted deal or, when dealtDeck is null, a null that the
            // fallback below replaces at once.
            deck = dealtDeck;

            // fall back to a plain shuffle if the hands could not be completed
            if (dealtDeck == null) {
                // The fallback shuffles the cards 1..32 with Collections.shuffle, giving an
                // unweighted deck with the same block layout.
                ArrayList<Integer> list = new ArrayList<>();
                int card = 0;
                while (card < 32) {
                    card++;
                    list.add(card);
                }
                Collections.shuffle(list);
                deck = new int[32];
                for (int i = 0; i < 32; i++) {
                    deck[i] = list.get(i);
                }
            }

            // Splits the deck into the four 8-card hands by block. Indices 0–3 of each hand are
            // the weighted cards that are dealt first and that estimateBids reads.
            System.arraycopy(deck, 0, myHand, 0, 8);

            System.arraycopy(deck, 8, rightHand, 0, 8);

            System.arraycopy(deck, 16, partnerHand, 0, 8);

            System.arraycopy(deck, 24, leftHand, 0, 8);
        }

        /**
         * Shows your first four cards face down in the slots they will take in the sorted 8-card
         * row, then starts the collect animation. positions[i] is where the i-th sorted card sits
         * among all eight sorted cards. Example: if the four land at sorted indices 1, 3, 4 and 7,
         * then card2, card4, card5 and card8 show the card back.
         */
        @Override
        public void dealCards(int[] deck, int dealingHand) {

            int[] deckSorted = new int[deck.length];

            System.arraycopy(deck, 0, deckSorted, 0, deck.length);

            deckSorted = CardRules.sortDescending(deckSorted);

            int[] deckRef = new int[4];

            System.arraycopy(deck, 0, deckRef, 0, 4);

            int[] deckRef2 = CardRules.sortDescending(deckRef);

            int[] positions = new int[4];

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 8; j++) {
                    if (deckRef2[i] == deckSorted[j]) {
                        positions[i] = j;
                    }
                }
            }

            // Overwrites the first four entries of myHand with the sorted four. deckRef was copied
            // from deck first, so the position lookup above used the cards as dealt.
            System.arraycopy(deckRef2, 0, myHand, 0, 4);

            ImageView[] cardArray = new ImageView[8];

            cardArray[0] = findViewById(R.id.card1);
            cardArray[1] = findViewById(R.id.card2);
            cardArray[2] = findViewById(R.id.card3);
            cardArray[3] = findViewById(R.id.card4);
            cardArray[4] = findViewById(R.id.card5);
            cardArray[5] = findViewById(R.id.card6);
            cardArray[6] = findViewById(R.id.card7);
            cardArray[7] = findViewById(R.id.card8);

            ImageView[] temp = new ImageView[4];

            for (int i = 0; i < 4; i++) {
                temp[i] = cardArray[positions[i]];
                temp[i].setImageDrawable(cardBack);
            }

            animateCollect(temp, dealingHand, 1);
        }

        /**
         * Plays the card-place sound only when settings.sound is 1 and releases the player after
         * completion, otherwise releases it at once. It then slides the four stack views
         * (imageView6, 8, 9, 10) onto textView11 in 200 ms with start delays of 0, 20, 40 and 60
         * ms. CardAnimationListener receives index + 1, so the count of seats served rises by one
         * per call.
         */
        @Override
        public void animateCollect(ImageView[] cardViews, int index, int startWith) {
            MediaPlayer mediaPlayer = MediaPlayer.create(QuickPlayActivity.this, R.raw.cardplace);

            int finalIndex = index + 1;

            ImageView[] playerCardViews = new ImageView[4];
            playerCardViews[0] = findViewById(R.id.imageView6);
            playerCardViews[1] = findViewById(R.id.imageView8);
            playerCardViews[2] = findViewById(R.id.imageView9);
            playerCardViews[3] = findViewById(R.id.imageView10);

            TextView trickView = findViewById(R.id.textView11);

            if (settings.sound == 1) {
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener(mediaPlayer));
            } else {
                mediaPlayer.release();
            }

            int i2 = 0;

            for (int i1 = 0; i1 < 4; ++i1) {

                int[] cardLoc = new int[2];
                int[] targetLoc = new int[2];

                playerCardViews[i1].getLocationOnScreen(cardLoc);
                trickView.getLocationOnScreen(targetLoc);

                // The translation is the gap between the two screen positions. For example, a card
                // at x = 120 and a target at x = 480 move 360 pixels.
                int x = targetLoc[0] - cardLoc[0];
                int y = targetLoc[1] - cardLoc[1];

                playerCardViews[i1].animate().translationX(x).translationY(y).setDuration(200).setStartDelay(i2).setListener(new CardAnimationListener(Dealer.this, cardViews, i1, playerCardViews, finalIndex, startWith));
                i2 = i2 + 20;

            }
        }

        /**
         * Deals to a computer seat by sliding the four stack views to that seat's avatar (turn 2 →
         * avatar1, 3 → avatar2, any other → avatar3), with start delays of 100 to 160 ms. Every
         * view snaps back to zero translation when its animation ends, so the same views can be
         * reused for the next seat.
         */
        @Override
        public void animatePlayedCard(int turn, int index, int startWith) {

            MediaPlayer mp = MediaPlayer.create(QuickPlayActivity.this, R.raw.cardplace);

            int finalIndex1 = index + 1;

            ImageView turnCard;

            if (turn == 2) {
                turnCard = findViewById(R.id.avatar1);
            } else if (turn == 3) {
                turnCard = findViewById(R.id.avatar2);
            } else {
                turnCard = findViewById(R.id.avatar3);
            }

            ImageView[] playerCardViews = new ImageView[4];

            playerCardViews[0] = findViewById(R.id.imageView6);
            playerCardViews[1] = findViewById(R.id.imageView8);
            playerCardViews[2] = findViewById(R.id.imageView9);
            playerCardViews[3] = findViewById(R.id.imageView10);

            if (settings.sound == 1) {
                mp.start();
                mp.setOnCompletionListener(new ReleaseOnCompletionListener(mp));
            } else {
                mp.release();
            }

            int i2 = 100;

            for (int i = 0; i < 4; i++) {

                int[] cardLoc1 = new int[2];
                int[] playerCardLoc1 = new int[2];

                playerCardViews[i].getLocationOnScreen(playerCardLoc1);
                turnCard.getLocationOnScreen(cardLoc1);

                int x = cardLoc1[0] - playerCardLoc1[0];
                int y = cardLoc1[1] - playerCardLoc1[1];

                int finalI1 = i;

                playerCardViews[i].animate().translationX(x).translationY(y).setDuration(200).setStartDelay(i2).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        //set normal coordinates
                        playerCardViews[finalI1].setTranslationX(0);
                        playerCardViews[finalI1].setTranslationY(0);

                        // Only the fourth view (finalI1 == 3) moves the sequence on, so each seat
                        // triggers one next step. startWith 1 is the first four-card pass and 2
                        // the second. finalIndex1 reaching 4 means four seats were served;
                        // otherwise Left (turn 4) passes to your seat and any other seat to turn +
                        // 1. Example with lead seat 3: seat 3 gives index 1, then seat 4 gives 2
                        // and calls dealCards for you.
                        if (finalI1 == 3 && startWith == 1) {

                            if (finalIndex1 == 4) {

                                roundState = new BidPlanner();

                                roundState.estimateBids();

                            } else if (turn == 4) {

                                dealCards(myHand, finalIndex1);

                            } else {
                                animatePlayedCard(turn + 1, finalIndex1, 1);
                            }
                        } else if (finalI1 == 3 && startWith == 2) {

                            if (finalIndex1 == 4) {

                                // After the second pass, finishDeal runs first. A trump value of 5
                                // sends the round to resolveTrump, and any other value goes to the
                                // single-hand prompt.
                                finishDeal();

                                if (dealState.getTrumpSuit() == 5) {
                                    resolveTrump();
                                } else {
                                    promptSingleHand();
                                }

                            } else if (turn == 4) {

                                dealPlayer(myHand, finalIndex1);

                            } else {
                                animatePlayedCard(turn + 1, finalIndex1, 2);
                            }
                        }

                    }
                });
                i2 = i2 + 20;
            }

        }

        /**
         * Waits one second. With settings.speed 0 it deals seat by seat from leadSeat: your seat
         * through dealCards, the others through animatePlayedCard, both starting at index 0. Any
         * other speed lays your first four cards down at once and goes straight to bid estimation
         * without the seat animations.
         */
        @Override
        public void startTurn() {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (settings.speed == 0) {    //card by card animation

                        if (leadSeat == 1) {
                            dealCards(myHand, 0);
                        } else {
                            animatePlayedCard(leadSeat, 0, 1);
                        }
                    } else { //all the cards together

                        // placeCards receives the first four cards of myHand in the order returned
                        // by CardRules.sortedPrefix.
                        placeCards(CardRules.sortedPrefix(myHand, 4));

                        roundState = new BidPlanner();

                        roundState.estimateBids();

                    }
                }
            }, 1000);
        }

    }

    /**
     * Produces bid estimates for the three computer seats from their first four cards and starts
     * bidding at leadSeat.
     */
    public class BidPlanner extends RoundState {

        public BidPlanner() {
            super();
        }

        /**
         * bidEstimates[0], [1] and [2] belong to Right, Partner and Left, so the index is seat −
         * 2. Each estimate comes from estimateHand on a four-card copy of the hand and loses 2
         * when neither the seat nor its partner holds the lead. Example: with leadSeat 2, Right
         * keeps its full estimate of, say, 20.
         */
        @Override
        public void estimateBids() {
            int[] estimateHand;

            estimateHand = new int[4];

            System.arraycopy(dealer.rightHand, 0, estimateHand, 0, 4);

            bidEstimates[0] = estimateHand(estimateHand);

            if (!(leadSeat == 2 || leadSeat == partnerOf(2))) {
                bidEstimates[0] = bidEstimates[0] - 2;
            }

            System.arraycopy(dealer.partnerHand, 0, estimateHand, 0, 4);

            bidEstimates[1] = estimateHand(estimateHand);

            if (!(leadSeat == 3 || leadSeat == partnerOf(3))) {
                bidEstimates[1] = bidEstimates[1] - 2;
            }

            System.arraycopy(dealer.leftHand, 0, estimateHand, 0, 4);

            bidEstimates[2] = estimateHand(estimateHand);

            if (!(leadSeat == 4 || leadSeat == partnerOf(4))) {
                bidEstimates[2] = bidEstimates[2] - 2;
            }

            // Balance adjustments come after the lead penalty. In round 5, partnerBalance ≥ 3 with
            // sideBalance ≥ −2 sets Right and Left to 28, and sideBalance ≥ 3 with partnerBalance
            // ≥ −2 gives Partner 2 more. A balance of −3 or lower costs that side's estimates 1
            // each: partnerBalance lowers Partner, and sideBalance lowers Right and Left.
            if (partnerBalance >= 3 && sideBalance >= -2 && roundNumber == 5) {
                bidEstimates[0] = 28;
                bidEstimates[2] = 28;
            }

            if (sideBalance >= 3 && partnerBalance >= -2 && roundNumber == 5) {
                bidEstimates[1] = bidEstimates[1] + 2;
            }

            if (partnerBalance <= -3) {
                bidEstimates[1] = bidEstimates[1] - 1;
            }

            if (sideBalance <= -3) {
                bidEstimates[0] = bidEstimates[0] - 1;
                bidEstimates[2] = bidEstimates[2] - 1;
            }

            // Seat 1 bids through the player's controls. Any other lead seat is highlighted first
            // and bids one second later.
            if (leadSeat == 1) {

                startOwnBidding();

            } else {
                showBidderTurn(leadSeat);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runBidTurn(leadSeat);
                    }
                }, 1000);
            }
        }

    }

    /**
     * In the decider after a draw (matchEnded), doubling is skipped entirely. When turnSeat is 2
     * or 4, the player is offered a double on the shared panel; otherwise Right and then Left may
     * double by themselves, and if neither does the flow goes to rush mode. setDouble records who
     * doubled: 1 you, 2 Right, 3 Partner, 4 Left, matching the name table in promptRedouble.
     */
    @Override
    public void startBidding() {

        if (matchEnded) {
            dealer.continuePlay();
        } else {

            if (roundState.turnSeat == 2 || roundState.turnSeat == 4) {
                final ConstraintLayout setDouble = findViewById(R.id.singledouble);
                setDouble.setVisibility(View.VISIBLE);
                final TextView message = findViewById(R.id.singledoubletitle);
                final TextView description = findViewById(R.id.sddesc);
                message.setText("SET DOUBLE");
                description.setText("Do you want to set double?");
                final View btnYes = findViewById(R.id.sdok);
                final View btnNo = findViewById(R.id.sdcancel);

                // The yes handler acts only while no double is recorded, so a tap after Partner
                // has doubled changes nothing. Clearing the handler drops delayed steps that were
                // queued before the tap.
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (dealState.getSetDouble() == 0) {
                            setDouble.setVisibility(View.GONE);
                            handler.removeCallbacksAndMessages(null);
                            dealState.setSetDouble(1);

                            promptRedouble(true);
                        }
                    }
                });

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setDouble.setVisibility(View.GONE);
                        promptRushMode();
                    }
                });

                CardRules bidHelper = new CardRules();

                // One time in three (btcf == 1), Partner decides for you. With sideBalance 5 it
                // always doubles. Otherwise it needs shouldDouble on its hand to return 1 together
                // with leadSeat 1 or 3 or a contract of 21 or more. In any other case the method
                // returns with the panel still open for the player.
                int btcf = new Random().nextInt(3);

                if (btcf == 1) {
                    if (sideBalance != 5) {
                        if (!(bidHelper.shouldDouble(dealer.partnerHand, roundState.contractPoints) == 1 &&
                                (leadSeat == 1 || leadSeat == 3 || roundState.contractPoints >= 21))) {
                            return;
                        }
                    }

                    dealState.setSetDouble(3);
                    setDouble.setVisibility(View.GONE);
                    promptRedouble(true);
                }

            } else {
                // Right doubles when partnerBalance is 5, or when its shouldDouble check returns 1
                // with leadSeat 2 or 4 or a contract of at least 21. Left is tried next under the
                // same test without the balance shortcut. Example: contract 22 and leadSeat 1; if
                // Right's check fails and Left's returns 1, Left doubles (setDouble 4), since 22 ≥
                // 21.
                CardRules bidHelper = new CardRules();

                if (partnerBalance == 5 || (bidHelper.shouldDouble(dealer.rightHand, roundState.contractPoints) == 1 &&
                        (leadSeat == 2 || leadSeat == 4 || roundState.contractPoints >= 21))) {
                    dealState.setSetDouble(2);
                    promptRedouble(true);
                    return;
                }

                if (bidHelper.shouldDouble(dealer.leftHand, roundState.contractPoints) != 1 || (leadSeat != 2 && leadSeat != 4 &&
                        roundState.contractPoints < 21)) {
                    promptRushMode();
                    return;
                }

                dealState.setSetDouble(4);
                promptRedouble(true);
            }

        }
    }

    /**
     * When turnSeat is 1, the player chooses on the panel. For a computer seat, the choice uses
     * the seat's side balance (partnerBalance for seat 3, sideBalance for 2 and 4), the round
     * number and the seat's bid estimate. Every path ends in dealer.continuePlay, either directly
     * or after a one-second message.
     */
    public void promptRushMode() {

        int enterRushMode;

        if (roundState.turnSeat == 1) {
            final ConstraintLayout layout = findViewById(R.id.singledouble);
            layout.setVisibility(View.VISIBLE);
            final TextView message = findViewById(R.id.singledoubletitle);
            final TextView description = findViewById(R.id.sddesc);
            message.setText("ENTER RUSH MODE");
            description.setText("Do you want to enter rush mode?\nYou will get 3 points if you win but lose 6 points if you lose");
            final View btnYes = findViewById(R.id.sdok);
            final View btnNo = findViewById(R.id.sdcancel);

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    layout.setVisibility(View.GONE);
                    handler.removeCallbacksAndMessages(null);
                    rushModeActive = true;
                    dealer.continuePlay();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    layout.setVisibility(View.GONE);
                    dealer.continuePlay();
                }
            });

            return;
        }

        int balance;

        if (roundState.turnSeat == 3) {
            balance = partnerBalance;
        } else {
            balance = sideBalance;
        }

        // enterRushMode 0 closes the strong-hand route when the side is at 5, when round 5 finds
        // it below 3, or when round 4 finds it below 0.
        if ((balance == 5) || ((roundNumber == 5) && (balance < 3)) || ((roundNumber == 4) && (balance < 0))) {
            enterRushMode = 0;
        } else {
            enterRushMode = 1;
        }

        int temp = 0;

        if (roundState.turnSeat == 2) {
            temp = roundState.bidEstimates[0];
        } else if (roundState.turnSeat == 3) {
            temp = roundState.bidEstimates[1];
        } else if (roundState.turnSeat == 4) {
            temp = roundState.bidEstimates[2];
        }

        // A strong hand has an estimate at least 3 above the contract or, from round 3 on, at
        // least 1 above when the seat or its partner leads. Example with contract 20: an estimate
        // of 24 passes the first test (21 ≥ 20), while 21 passes only the second.
        boolean strongHand = enterRushMode == 1 && (((temp - 3) >= roundState.contractPoints)
                || ((roundNumber >= 3) && ((temp - 1) >= roundState.contractPoints)
                && ((leadSeat == roundState.turnSeat) || (leadSeat == partnerOf(roundState.turnSeat)))));

        // Rush mode is also entered whatever the hand when the side is at −5, or in round 5 when
        // its balance is above 0.
        if (!strongHand && !((balance == -5) || ((roundNumber == 5) && (balance > 0)))) {
            dealer.continuePlay();
            return;
        }

        rushModeActive = true;
        String[] seats = new String[3];
        seats[0] = "Right";
        seats[1] = "Partner";
        seats[2] = "Left";

        // seats is indexed by turnSeat − 2, so seat 2 reads "Right" and seat 4 reads "Left". Seat
        // 1 never gets here because its branch returns earlier.
        showMessage(seats[roundState.turnSeat - 2] + " has entered rush mode", true);

        Runnable move = new Runnable() {
            @Override
            public void run() {

                dealer.continuePlay();
            }
        };

        handler.postDelayed(move, 1000);

    }

    /**
     * Announces a computer double (setDouble above 1; value 1 is your own and gets no message).
     * After 1000 ms, or 100 ms when delay is false, it offers the redouble to the side in
     * turnSeat. For seats 1 and 3, the panel is shown and Partner may answer automatically; for 2
     * and 4, that seat decides alone. setReDouble uses the same seat codes as setDouble.
     */
    @Override
    public void promptRedouble(boolean delay) {

        final String[] temp = new String[4];

        temp[0] = "You";
        temp[1] = "Right";
        temp[2] = "Partner";
        temp[3] = "Left";

        if (dealState.getSetDouble() > 1) {
            showMessage(temp[dealState.getSetDouble() - 1] + " has set double", false);
        }

        final Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                if (roundState.turnSeat == 1 || roundState.turnSeat == 3) {
                    final ConstraintLayout setReDouble = findViewById(R.id.singledouble);
                    setReDouble.setVisibility(View.VISIBLE);
                    final TextView message = findViewById(R.id.singledoubletitle);
                    final TextView description = findViewById(R.id.sddesc);
                    message.setText("SET RE-DOUBLE");
                    description.setText("Do you want to set re-double?");
                    final View btnYes = findViewById(R.id.sdok);
                    final View btnNo = findViewById(R.id.sdcancel);

                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setReDouble.setVisibility(View.GONE);
                            if (dealState.getSetReDouble() == 0) {
                                dealState.setSetReDouble(1);

                                resolveRound();

                                dealer.continuePlay();
                            }
                        }
                    });

                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            setReDouble.setVisibility(View.GONE);

                            resolveRound();

                            dealer.continuePlay();
                        }
                    });

                    // Partner redoubles without checks when partnerBalance is −4 or lower.
                    // Otherwise it redoubles only when shouldRedouble returns 1 and partnerBalance
                    // is below 4. Returning early leaves the panel up for the player to answer.
                    if (roundState.turnSeat == 3) {
                        CardRules doubleHelper = new CardRules();

                        if (partnerBalance > -4) {
                            if (doubleHelper.shouldRedouble(dealer.partnerHand, dealState.getTrumpSuit(), roundState.bidEstimates[1], roundState.contractPoints, leadSeat, 3) != 1 || partnerBalance >= 4) {
                                return;
                            }
                        }

                        setReDouble.setVisibility(View.GONE);
                        dealState.setSetReDouble(3);

                        showMessage(temp[2] + " has set redouble", true);
                        dealer.continuePlay();
                    }

                } else {

                    CardRules doubleHelper = new CardRules();

                    // The seat in turnSeat (Right for 2, Left for 4) follows the same rule using
                    // sideBalance. When it declines, the round resolves without a redouble.
                    if (roundState.turnSeat == 2) {
                        boolean redouble = true;

                        if (sideBalance > -4) {
                            if (doubleHelper.shouldRedouble(dealer.rightHand, dealState.getTrumpSuit(), roundState.bidEstimates[0], roundState.contractPoints, leadSeat, 2) != 1 || sideBalance >= 4) {
                                redouble = false;
                            }
                        }

                        if (redouble) {
                            dealState.setSetReDouble(2);

                            showMessage(temp[1] + " has set redouble", true);
                            dealer.continuePlay();
                            return;
                        }
                    }

                    if (roundState.turnSeat == 4) {
                        boolean redouble = true;

                        if (sideBalance > -4) {
                            if (doubleHelper.shouldRedouble(dealer.leftHand, dealState.getTrumpSuit(), roundState.bidEstimates[2], roundState.contractPoints, leadSeat, 4) != 1 || sideBalance >= 4) {
                                redouble = false;
                            }
                        }

                        if (redouble) {
                            dealState.setSetReDouble(4);

                            showMessage(temp[3] + " has set redouble", true);
                            dealer.continuePlay();
                            return;
                        }
                    }

                    resolveRound();

                    dealer.continuePlay();
                }

            }
        };

        if (delay) {
            handler.postDelayed(myRunnable, 1000);
        } else {
            handler.postDelayed(myRunnable, 100);
        }

    }

    /**
     * Offered only when settings.singleHand is 1 and no rush mode is active; otherwise tricks
     * begin at leadSeat. The panel is shown first, then Right, Partner and Left are asked in that
     * order. The first whose wantsSingleHand is true takes the hand, hides the panel and leads;
     * the zero checks stop later seats. If none claims, the player answers: yes leads from seat 1,
     * no from leadSeat.
     */
    @Override
    public void promptSingleHand() {

        if (settings.singleHand == 1 && (!rushModeActive)) {
            CardRules soloHelper = new CardRules();
            final ConstraintLayout setSingle = findViewById(R.id.singledouble);
            setSingle.setVisibility(View.VISIBLE);
            final TextView message = findViewById(R.id.singledoubletitle);
            final TextView description = findViewById(R.id.sddesc);
            message.setText("PLAY SINGLE HAND");
            description.setText("Do you want to play single hand?");
            final View btnYes = findViewById(R.id.sdok);
            final View btnNo = findViewById(R.id.sdcancel);

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSingle.setVisibility(View.GONE);
                    if (dealState.getSingleHand() == 0) {
                        dealState.setSingleHand(1);
                    }

                    cardSlots = new CardSlots();

                    cardSlots.beginTricks(1);
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSingle.setVisibility(View.GONE);
                    cardSlots = new CardSlots();

                    cardSlots.beginTricks(leadSeat);
                }
            });

            if (dealState.getSingleHand() == 0) {
                if (soloHelper.wantsSingleHand(dealer.rightHand)) {
                    setSingle.setVisibility(View.GONE);
                    dealState.setSingleHand(2);
                    showMessage("Right wants to play single hand", true);
                    cardSlots = new CardSlots();

                    cardSlots.beginTricks(2);
                }
            }

            if (dealState.getSingleHand() == 0) {
                if (soloHelper.wantsSingleHand(dealer.partnerHand)) {
                    setSingle.setVisibility(View.GONE);
                    dealState.setSingleHand(3);
                    showMessage("Partner wants to play single hand", true);
                    cardSlots = new CardSlots();

                    cardSlots.beginTricks(3);
                }
            }

            if (dealState.getSingleHand() == 0) {
                if (soloHelper.wantsSingleHand(dealer.leftHand)) {
                    setSingle.setVisibility(View.GONE);
                    dealState.setSingleHand(4);
                    showMessage("Left wants to play single hand", true);
                    cardSlots = new CardSlots();

                    cardSlots.beginTricks(4);
                }
            }

        } else {

            cardSlots = new CardSlots();

            cardSlots.beginTricks(leadSeat);
        }
    }

    /**
     * Adds 2 to the interstitial counter and shows an interstitial. The round outcome is handled
     * in the callback that runs after the ad: RoundResultCallback in a normal round, and the
     * callback below in the decider after a draw, which scores that single round as the whole
     * match.
     */
    @Override
    public void finishTrick(final boolean skipScoring, final boolean singleHand) {

        RewardAdManager.navigationsSinceInterstitial += 2;

        if (!matchEnded) {
            rewardAds.pendingCallback = new RoundResultCallback(this, singleHand);
            rewardAds.showInterstitialAd();
        } else {

            rewardAds.pendingCallback = new RewardAdManager.OnFinishListener() {
                @Override
                public void onFinish() {
                    // Without a single hand: when turnSeat is 1 or 3, you win by reaching the
                    // contract with partnerPoints; when it is 2 or 4, you win while opponentPoints
                    // stay below it. Example: contract 18, turnSeat 2 and opponentPoints 17 give a
                    // win. With a single hand, a true singleHand argument wins for soloist 1 or 3,
                    // and a false one wins for soloist 2 or 4.
                    boolean won = false;

                    if (dealState.getSingleHand() == 0) {
                        if (roundState.turnSeat == 1 || roundState.turnSeat == 3) {
                            if (cardSlots.partnerPoints >= roundState.contractPoints) {
                                won = true;
                            }
                        } else if (cardSlots.opponentPoints < roundState.contractPoints) {
                            won = true;
                        }
                    } else {
                        if (singleHand) {
                            if (dealState.getSingleHand() == 1 || dealState.getSingleHand() == 3) {
                                won = true;
                            }
                        } else {
                            if (dealState.getSingleHand() != 1 && dealState.getSingleHand() != 3) {
                                won = true;
                            }
                        }
                    }

                    // The result is written to both the total and the quick-play counters before
                    // the table is cleared.
                    QuickPlayStats stats = new QuickPlayStats(QuickPlayActivity.this);
                    stats.load();

                    if (won) {
                        stats.totalWins++;
                        stats.quickPlayWins++;
                    } else {
                        stats.quickPlayLosses++;
                        stats.totalLosses++;
                    }

                    stats.save();

                    // clearTable nulls dealer, roundState and dealState, so the result has to be
                    // worked out before this call.
                    clearTable();

                    final boolean finalWon = won;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            showRoundResult(finalWon);
                        }
                    };

                    handler.postDelayed(runnable, 1000);

                    checkAchievements();
                }
            };

            rewardAds.showInterstitialAd();
        }


    }

    /**
     * Picks a random lead seat from 1 to 4 and charges 500 coins. With exactly 500 coins the
     * remainder is 0 and play goes ahead. With 499 it would be −1, so the watch-ad popup for 500
     * coins is shown instead, and neither the stats nor the coins change.
     */
    public void startNewRound() {

        Random r = new Random();

        leadSeat = r.nextInt(4) + 1;

        StatisticsManager statisticsManager = new StatisticsManager(this);
        statisticsManager.loadStatistics();

        int coins = statisticsManager.coins;

        int coinsRemaining = coins - 500;

        if (coinsRemaining >= 0) {

            QuickPlayStats stats = new QuickPlayStats(QuickPlayActivity.this);
            stats.load();

            stats.roundsStarted++;

            stats.save();

            findViewById(R.id.intro).setVisibility(View.GONE);

            statisticsManager.coins = coins - 500;

            statisticsManager.saveStatistics();

            updateRoundHeader();

            TextView roundPoint = findViewById(R.id.textView108);
            roundPoint.setText((roundNumber + 1) + "/5");

            TextView coinView = findViewById(R.id.textView90);
            coinView.setText(Integer.toString(statisticsManager.coins));

            // The Dealer constructor has already dealt the deck, so startTurn only has to start
            // the animations and bidding.
            dealer = new Dealer();

            dealer.startTurn();

            roundInProgress = true;
        } else {
            rewardAds.showWatchAdPopup((TextView) findViewById(R.id.textView90), 500, findViewById(R.id.game), null);
        }
    }

    @Override
    public void onHandStart() {
    }

    /**
     * After 700 ms, launches six particle systems that differ only in drawable. Each emits 200
     * particles per second from the screen centre, holds up to 1000 particles living 10 s, and
     * uses speeds up to 0.5 over a full circle and a small acceleration at 90 degrees. One second
     * later each system's emitting time is set to its current time. The systems are kept in fields
     * so continueRound can cancel them.
     */
    @Override
    public void startConfetti() {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                // The emission point is the middle of the display size, so a 1080 × 2340 display
                // gives (540, 1170).
                int yy = size.y/2;
                int xx = size.x/2;

                confettiMain = new ParticleSystem(QuickPlayActivity.this, 1000, R.drawable.confetti, 10000L, R.id.game);
                confettiMain.setSpeedModuleAndAngleRange(0.0f, 0.5f, -360, 360);
                confettiMain.setRotationSpeed(144.0f);
                confettiMain.mCurrentTime = 0L;
                confettiMain.setAcceleration(0.00005f, 90);
                confettiMain.emit(xx, yy, 200);

                confettiTwo = new ParticleSystem(QuickPlayActivity.this, 1000, R.drawable.confetti2, 10000L, R.id.game);
                confettiTwo.setSpeedModuleAndAngleRange(0.0f, 0.5f, -360, 360);
                confettiTwo.setRotationSpeed(144.0f);
                confettiTwo.mCurrentTime = 0L;
                confettiTwo.setAcceleration(0.00005f, 90);
                confettiTwo.emit(xx, yy, 200);

                confettiThree = new ParticleSystem(QuickPlayActivity.this, 1000, R.drawable.confetti7, 10000L, R.id.game);
                confettiThree.setSpeedModuleAndAngleRange(0.0f, 0.5f, -360, 360);
                confettiThree.setRotationSpeed(144.0f);
                confettiThree.mCurrentTime = 0L;
                confettiThree.setAcceleration(0.00005f, 90);
                confettiThree.emit(xx, yy, 200);

                confettiFour = new ParticleSystem(QuickPlayActivity.this, 1000, R.drawable.confetti6, 10000L, R.id.game);
                confettiFour.setSpeedModuleAndAngleRange(0.0f, 0.5f, -360, 360);
                confettiFour.setRotationSpeed(144.0f);
                confettiFour.mCurrentTime = 0L;
                confettiFour.setAcceleration(0.00005f, 90);
                confettiFour.emit(xx, yy, 200);

                confettiFive = new ParticleSystem(QuickPlayActivity.this, 1000, R.drawable.confetti3, 10000L, R.id.game);
                confettiFive.setSpeedModuleAndAngleRange(0.0f, 0.5f, -360, 360);
                confettiFive.setRotationSpeed(144.0f);
                confettiFive.mCurrentTime = 0L;
                confettiFive.setAcceleration(0.00005f, 90);
                confettiFive.emit(xx, yy, 200);

                confettiSix = new ParticleSystem(QuickPlayActivity.this, 1000, R.drawable.confetti4, 10000L, R.id.game);
                confettiSix.setSpeedModuleAndAngleRange(0.0f, 0.5f, -360, 360);
                confettiSix.setRotationSpeed(144.0f);
                confettiSix.mCurrentTime = 0L;
                confettiSix.setAcceleration(0.00005f, 90);
                confettiSix.emit(xx, yy, 200);

                Runnable secondRun = new Runnable() {
                    @Override
                    public void run() {

                        confettiMain.mEmittingTime = confettiMain.mCurrentTime;
                        confettiTwo.mEmittingTime = confettiTwo.mCurrentTime;
                        confettiThree.mEmittingTime = confettiThree.mCurrentTime;
                        confettiFour.mEmittingTime = confettiFour.mCurrentTime;
                        confettiFive.mEmittingTime = confettiFive.mCurrentTime;
                        confettiSix.mEmittingTime = confettiSix.mCurrentTime;

                    }
                };

                handler.postDelayed(secondRun, 1000);

            }
        };

        handler.postDelayed(runnable, 700);


    }

    @Override
    public void onTrickComplete(boolean skipScoring, boolean singleHand) {
    }

    /**
     * Stops any confetti, hides the result view, cancels the level bar animation, clears the table
     * and moves the lead one seat on (4 wraps to 1). While neither balance is ±6, it deals the
     * next round until roundNumber reaches 5, then declares a draw and deals a decider with
     * matchEnded set after 7 s. At ±6, it shows the match result and records it.
     */
    @Override
    public void continueRound(View view) {

        if(confettiMain != null) {
            confettiMain.cancel();
        }

        if(confettiTwo != null) {
            confettiTwo.cancel();
        }

        if(confettiThree != null) {
            confettiThree.cancel();
        }

        if(confettiFour != null) {
            confettiFour.cancel();
        }

        if(confettiFive != null) {
            confettiFive.cancel();
        }

        if(confettiSix != null) {
            confettiSix.cancel();
        }

        findViewById(R.id.roundresult).setVisibility(View.GONE);

        TextView velBar = findViewById(R.id.levelProgress);

        if(velBar.getAnimation() != null) // check if some animation is fired
        {
            velBar.getAnimation().cancel(); // cancel the animation
        }

        clearTable();

        leadSeat++;

        if (leadSeat == 5) {
            leadSeat = 1;
        }

        // Example: partnerBalance 6 or sideBalance −6 reach the final branch as your win, and
        // partnerBalance −6 or sideBalance 6 as a loss.
        if (!(Math.abs(partnerBalance) == 6 || Math.abs(sideBalance) == 6)) {

            if (roundNumber < 5) {

                dealer = new Dealer();

                dealer.startTurn();

                TextView roundPoint = findViewById(R.id.textView108);
                // The label reads roundNumber + 1, so roundNumber 2 shows "3/5".
                roundPoint.setText((roundNumber + 1) + "/5");

                ImageView roundPointHolder = findViewById(R.id.imageView21);

                roundPointHolder.animate().scaleX(1.2f).scaleY(1.2f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        ImageView roundPointHolder = findViewById(R.id.imageView21);
                        // View.animate() returns the same ViewPropertyAnimator each time and its
                        // listener stays attached. Clearing it here keeps this end callback from
                        // firing again and restarting the pulse.
                        roundPointHolder.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator()).setListener(null);

                    }
                });

            } else {
                QuickPlayStats stats = new QuickPlayStats(QuickPlayActivity.this);
                stats.load();

                stats.matchDraws++;

                stats.save();

                Random rn = new Random();
                leadSeat = rn.nextInt(4) + 1;

                TextView roundPoint = findViewById(R.id.textView108);

                roundPoint.setVisibility(View.GONE);

                findViewById(R.id.matchdraw).setVisibility(View.VISIBLE);

                ImageView textBorder = findViewById(R.id.imageView57);

                textBorder.animate().translationX(10).setDuration(1000).setInterpolator(new CycleInterpolator(10)).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // The listener is not cleared, so this second shake ends in the same
                        // callback and the border keeps shaking, one 1 s shake after another.
                        textBorder.animate().translationX(10).setDuration(1000).setInterpolator(new CycleInterpolator(10));
                    }
                });

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        resetMatch();
                        findViewById(R.id.textView108).setVisibility(View.GONE);
                        findViewById(R.id.imageView21).setVisibility(View.GONE);
                        findViewById(R.id.matchdraw).setVisibility(View.GONE);

                        // Marks the next deal as the decider, which startBidding and finishTrick
                        // check. It is set after resetMatch and the table clear, so neither can
                        // undo it before that deal.
                        matchEnded = true;

                        dealer = new Dealer();
                        dealer.startTurn();

                    }
                };

                handler.postDelayed(run, 7000);
            }

        } else {
            boolean temporary;

            // A partnerBalance of 6 or a sideBalance of −6 counts as your win; any other value of
            // ±6 counts as a loss.
            if (partnerBalance == 6 || sideBalance == -6) {
                temporary = true;
            } else {
                temporary = false;
            }

            showRoundResult(temporary);

            QuickPlayStats stats = new QuickPlayStats(QuickPlayActivity.this);
            stats.load();

            if (temporary) {
                stats.quickPlayWins++;
            } else {
                stats.quickPlayLosses++;
            }

            stats.save();
        }
    }

    /**
     * Works only when the last signed-in account holds the games sign-in scopes. Popups attach to
     * the game view, and 48 is the value of Gravity.TOP. Each threshold is checked on every call,
     * so unlock requests repeat for achievements already earned.
     */
    @Override
    public void checkAchievements() {

        GoogleSignInOptions gso = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount gsia = GoogleSignIn.getLastSignedInAccount(getApplicationContext());

        if (GoogleSignIn.hasPermissions(gsia, gso.getScopeArray())) {


            GamesClient gamesClient = Games.getGamesClient(getApplicationContext(), gsia);
            gamesClient.setViewForPopups(findViewById(R.id.game));
            gamesClient.runTaskApiCall(1, new SetGravityForPopupsCall(48));

            QuickPlayStats multiplayerStats = new QuickPlayStats(QuickPlayActivity.this);
            multiplayerStats.load();

            if (multiplayerStats.totalWins >= 1) {
                Games.getAchievementsClient(getApplicationContext(), gsia).unlock(getString(R.string.achievement_super_gamer));
            }

            if (multiplayerStats.totalWins >= 10) {
                Games.getAchievementsClient(getApplicationContext(), gsia).unlock(getString(R.string.achievement_super_gamer_ii));
            }

            if (multiplayerStats.roundsPlayed >= 1000) {
                Games.getAchievementsClient(getApplicationContext(), gsia).unlock(getString(R.string.achievement_addicted_to_quick_play));
            }

            if (multiplayerStats.quickPlayWins >= 20) {
                Games.getAchievementsClient(getApplicationContext(), gsia).unlock(getString(R.string.achievement_quick_play_master));
            }

            if (multiplayerStats.rushRoundsWon >= 1) {
                Games.getAchievementsClient(getApplicationContext(), gsia).unlock(getString(R.string.achievement_rush_hour));
            }

            if (multiplayerStats.rushRoundsWon >= 10) {
                Games.getAchievementsClient(getApplicationContext(), gsia).unlock(getString(R.string.achievement_rush_hour_ii));
            }

        }
    }

    /**
     * Restores the round label to "1/5", sets both balances and the round count to zero, and
     * refreshes both team score displays.
     */
    @Override
    public void resetMatch() {

        TextView roundPoint = findViewById(R.id.textView108);
        roundPoint.setVisibility(View.VISIBLE);
        roundPoint.setText("1/5");
        findViewById(R.id.imageView21).setVisibility(View.VISIBLE);

        partnerBalance = 0;
        sideBalance = 0;
        roundNumber = 0;

        updateScoreDisplay(1);
        updateScoreDisplay(2);
    }

    /**
     * Returns the table to a pre-deal state. It clears the rush and decider flags, empties and
     * hides the eight card views and four trick slots, and drops dealer, roundState and dealState,
     * so any code that needs them must run first. It also shows the collected-trick stack, the bid
     * buttons c16–c28 and pass, and the face-down trump view.
     */
    @Override
    public void clearTable() {

        rushModeActive = false;
        matchEnded = false;

        ImageView[] playedCard = {
                findViewById(R.id.card1),
                findViewById(R.id.card2),
                findViewById(R.id.card3),
                findViewById(R.id.card4),
                findViewById(R.id.card5),
                findViewById(R.id.card6),
                findViewById(R.id.card7),
                findViewById(R.id.card8),
        };

        for (int i = 0; i < 8; i++) {
            ImageView cardView = playedCard[i];
            cardView.setImageDrawable(null);
            cardView.setVisibility(View.GONE);
        }

        ImageView[] localCard = {
                findViewById(R.id.myCard),
                findViewById(R.id.rightCard),
                findViewById(R.id.partnerCard),
                findViewById(R.id.leftCard),
        };

        for (int i = 0; i < 4; i++) {
            localCard[i].setImageDrawable(null);
        }

        dealer = null;
        roundState = null;
        dealState = null;

        findViewById(R.id.callinfo).setVisibility(View.GONE);
        findViewById(R.id.teamPoints).setVisibility(View.GONE);

        ImageView[] tricksCollected = {
                findViewById(R.id.imageView),
                findViewById(R.id.imageView6),
                findViewById(R.id.imageView8),
                findViewById(R.id.imageView9),
                findViewById(R.id.imageView10),
        };

        for (int i = 0; i < 5; i++) {
            tricksCollected[i].setVisibility(View.VISIBLE);
        }

        int[] tempdealRound = {
                R.id.c16,
                R.id.c17,
                R.id.c18,
                R.id.c19,
                R.id.c20,
                R.id.c21,
                R.id.c22,
                R.id.c23,
                R.id.c24,
                R.id.c25,
                R.id.c26,
                R.id.c27,
                R.id.c28,
                R.id.pass
        };

        for (int i = 0; i < tempdealRound.length; i++) {
            findViewById(tempdealRound[i]).setVisibility(View.VISIBLE);
        }

        ImageView backView = findViewById(R.id.trump);
        backView.setImageDrawable(cardBack);

        findViewById(R.id.yourturn).setVisibility(View.GONE);

        // The marriageinfo view is removed if it is present, and any exception from the removal is
        // ignored.
        try {
            ConstraintLayout cl = findViewById(R.id.game);
            cl.removeView(findViewById(R.id.marriageinfo));
        } catch (Exception ignored) {

        }
    }

    /**
     * Refreshes the scoreboard from saved statistics each time the activity returns to the
     * foreground, then loads the banner ad.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateScoreboard();

        rewardAds.loadBanner((AdView) findViewById(R.id.adView2));

    }

    /**
     * While a round is in progress, asks for confirmation in a non-cancelable dialog: YES finishes
     * the activity and CANCEL only closes the dialog. Otherwise the activity finishes at once.
     */
    @Override
    public void onBackPressed() {

        if (roundInProgress) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // builder.P is fetched three times but is the same params object, so title, message
            // and both buttons configure one dialog.
            AlertController.AlertParams params = builder.P;
            params.mTitle = "CONFIRM";
            params.mMessage = "Are you sure? Game will not be saved.";
            params.mCancelable = false;

            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                }
            };

            AlertController.AlertParams yesParams = builder.P;
            yesParams.mPositiveButtonText = "YES";
            yesParams.mPositiveButtonListener = yesListener;

            DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };

            AlertController.AlertParams noParams = builder.P;
            noParams.mNegativeButtonText = "CANCEL";
            noParams.mNegativeButtonListener = noListener;

            AlertDialog alertDialog = builder.create();

            Window window = alertDialog.getWindow();

            if (window != null) {
                // Set the background drawable
                window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradient17));

                // The window is made non-focusable before show, and the dialog buttons still take
                // touches.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            }

            // Fonts and colours are applied after show because the dialog's content views are
            // created when it is shown; before that the lookups would return null.
            alertDialog.show();

            TextView textView = alertDialog.findViewById(android.R.id.message);
            TextView title = alertDialog.findViewById(R.id.alertTitle);
            Typeface gameSymbols = ResourcesCompat.getFont(this, R.font.amarante);

            // The buttons are styled only when the message view was found, and the title only when
            // it exists as well.
            if (textView != null) {

                textView.setTypeface(gameSymbols);

                if (title != null) {
                    title.setTypeface(gameSymbols);
                }

                Button yesButton = alertDialog.getWindow().findViewById(android.R.id.button1);
                Button noButton = alertDialog.getWindow().findViewById(android.R.id.button2);

                yesButton.setTypeface(gameSymbols);
                noButton.setTypeface(gameSymbols);
                yesButton.setTextColor(Color.parseColor("#FF861A"));
                noButton.setTextColor(Color.parseColor("#FF861A"));

            }
        } else {
            finish();
        }
    }

    @Override
    public void onClickMenu(View view) {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_play);

        ImageView intro = findViewById(R.id.imageView43);
        // The intro image shakes with a ten-cycle interpolator after a one-second delay. Because
        // the animator and its listener are reused by the animate() call in the callback, the
        // shake repeats about every two seconds.
        intro.animate().translationX(20).setDuration(1000).setStartDelay(1000).setInterpolator(new CycleInterpolator(10)).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                intro.animate().translationX(20).setDuration(1000).setStartDelay(1000).setInterpolator(new CycleInterpolator(10));
            }
        });

    }

    /**
     * Shows the saved skill points, coins and level, and scales the level bar from its left edge
     * by progress over level × 100. Example: level 3 with 150 progress gives 150 / 300 = 0.5.
     */
    public void updateScoreboard() {

        StatisticsManager statisticsManager = new StatisticsManager(this);
        statisticsManager.loadStatistics();

        TextView skillPoint = findViewById(R.id.textView125);
        skillPoint.setText(Integer.toString(statisticsManager.skillPoints));

        TextView coin = findViewById(R.id.textView119);
        coin.setText(Integer.toString(statisticsManager.coins));

        TextView levelProgress = findViewById(R.id.textView124);

        TextView velBar = findViewById(R.id.textView142);
        velBar.setPivotX(0.0f);
        velBar.setScaleX((float)statisticsManager.levelProgress / (statisticsManager.level * 100));

        TextView level = findViewById(R.id.textView123);
        level.setText(Integer.toString(statisticsManager.level));
    }

    /**
     * gameHasEnded true shows "YOU WON THE GAME" and awards 3000 progress; false shows the loss
     * text only. Both cases count a match, reset the match and turn the intro panel into the
     * result screen with a fade and a bouncing title.
     */
    public void showRoundResult(boolean gameHasEnded) {

        roundInProgress = false;

        QuickPlayStats multiplayerStats = new QuickPlayStats(QuickPlayActivity.this);
        multiplayerStats.load();

        multiplayerStats.matchesStarted += 1;

        multiplayerStats.save();

        resetMatch();

        final ConstraintLayout intro = findViewById(R.id.intro);
        intro.setVisibility(View.VISIBLE);
        ObjectAnimator temp = ObjectAnimator.ofFloat(intro, View.ALPHA, 0f, 1f);
        temp.setDuration(1000);
        temp.start();

        TextView introTitle = intro.findViewById(R.id.textView109);

        introTitle.setVisibility(View.INVISIBLE);

        introTitle = findViewById(R.id.textView110);

        introTitle.setVisibility(View.INVISIBLE);

        introTitle = findViewById(R.id.textView141);

        introTitle.setVisibility(View.VISIBLE);

        ObjectAnimator animation = ObjectAnimator.ofFloat(introTitle, View.TRANSLATION_Y, -1000f, 0f);
        animation.setDuration(1000);
        animation.setInterpolator(new BounceInterpolator());
        animation.start();

        if (gameHasEnded) {
            introTitle.setText("YOU WON THE GAME");
        } else {
            introTitle.setText("YOU LOST THE GAME");
        }

        introTitle = findViewById(R.id.textView111);

        introTitle.setVisibility(View.INVISIBLE);

        introTitle = findViewById(R.id.textView113);

        introTitle.setVisibility(View.INVISIBLE);

        ImageView introImage = findViewById(R.id.imageView44);

        introImage.setVisibility(View.INVISIBLE);

        introTitle = findViewById(R.id.textView139);
        introTitle.setVisibility(View.VISIBLE);

        introTitle = findViewById(R.id.textView140);
        introTitle.setVisibility(View.VISIBLE);

        updateScoreboard();

        if (gameHasEnded) {

            final ConstraintLayout introLayout = findViewById(R.id.intro);

            // A floating "3000" label flies from the screen centre to the skill-point text, and
            // ScoreAnimationListener takes over when it arrives.
            final StatisticsManager statisticsManager = new StatisticsManager(QuickPlayActivity.this);

            statisticsManager.loadStatistics();

            final TextView textView = new TextView(QuickPlayActivity.this);

            introLayout.addView(textView);
            textView.setText("3000");
            textView.setTypeface(ResourcesCompat.getFont(QuickPlayActivity.this, R.font.amarante));
            textView.setTextColor(Color.parseColor("#ffffff"));
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int xx = size.x;
            int yy = size.y;
            textView.setX(xx/2f);
            textView.setY(yy/2f);

            TextView destinationTV = findViewById(R.id.textView125);

            textView.animate().x(destinationTV.getX()).y(destinationTV.getY()).setDuration(1000).alpha(0.5f).setListener(new ScoreAnimationListener(QuickPlayActivity.this, introLayout, textView, statisticsManager, destinationTV));

            final StatisticsManager stats = new StatisticsManager(QuickPlayActivity.this);

            stats.loadStatistics();

            // totalProgress adds the 3000 award to the progress saved before any level-up.
            final int totalProgress = stats.levelProgress + 3000;

            final TextView textView3 = new TextView(QuickPlayActivity.this);

            intro.addView(textView3);
            textView3.setText("3000");
            textView3.setTypeface(ResourcesCompat.getFont(QuickPlayActivity.this, R.font.amarante));
            textView3.setTextColor(Color.parseColor("#ffffff"));
            Display display3 = getWindowManager().getDefaultDisplay();
            Point size3 = new Point();
            display3.getSize(size3);
            int xx3 = size3.x;
            int yy3 = size3.y;
            textView3.setX(xx3/2f);
            textView3.setY(yy3/2f);

            final TextView destinationTV3 = findViewById(R.id.textView142);

            textView3.animate().x(destinationTV3.getX()).y(destinationTV3.getY()).setDuration(1000).alpha(0.5f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    intro.removeView(textView3);

                    int level = stats.level;
                    int levelProgress = stats.levelProgress;

                    Log.d("IIIIIII", "IIIIIIII");

                    TextView levelBar = findViewById(R.id.textView142);
                    levelBar.setPivotX(0.0f);
                    int levelSize = level * 100;
                    float levelSizeF = levelSize;
                    levelBar.setScaleX(levelProgress / levelSizeF);
                    // The bar grows from the old fraction to at most full. shownProgress caps at
                    // one level's size, and RoundCounterAnimator gets both the capped and the
                    // total value.
                    int shownProgress = Math.min(levelSize, totalProgress);
                    levelBar.animate().scaleX(shownProgress / levelSizeF).setDuration(1000).setListener(new RoundCounterAnimator(QuickPlayActivity.this, shownProgress, level, totalProgress, levelBar));

                    // spread the gained progress over as many levels as it fills
                    stats.loadStatistics();
                    int newLevel = stats.level;
                    int counted = 0;
                    int remainder = 0;
                    // Worked example at level 3 with 100 saved progress, so total 3100: levels 3–7
                    // take 300, 400, 500, 600 and 700 (2500 counted, now level 8). The 600 left is
                    // not above 800, so the result is level 8 with 600 progress. The comparison is
                    // strict, so an exact fit stays at the current level with full progress.
                    while (counted < totalProgress) {
                        int levelPoints = newLevel * 100;
                        if (totalProgress - counted > levelPoints) {
                            counted += levelPoints;
                            newLevel++;
                        } else {
                            remainder = totalProgress - counted;
                            counted = totalProgress;
                        }
                        // The level and remainder are saved on every pass. The last pass writes
                        // the final values, and the earlier ones store a remainder of 0.
                        stats.level = newLevel;
                        stats.levelProgress = remainder;
                        stats.saveStatistics();
                    }
                }
            });

            // 1.1 s after the win, a one-shot burst of 3000 particles (1 s life, 500 ms fade)
            // comes from imageView43. Its acceleration is scaled by the dp-to-pixel factor so it
            // looks alike across screen densities.
            Runnable confettiBurst = new Runnable() {
                @Override
                public void run() {
                    ParticleSystem burst = new ParticleSystem(QuickPlayActivity.this, 10000, R.drawable.confetti9, 1000L, R.id.intro);
                    burst.setSpeedRange(0.01f, 0.1f);
                    burst.setFadeOut(500L);
                    burst.setRotationSpeed(300.0f);
                    float scale = burst.mDpToPxScale;
                    burst.mInitializers.add(new AccelerationInitializer(0.0005f * scale, 0.005f * scale, 0, 180));
                    burst.oneShot(findViewById(R.id.imageView43), 3000);
                }
            };

            handler.postDelayed(confettiBurst, 1100);
        }

        // Achievements are checked after wins and losses alike.
        checkAchievements();
    }

    @Override
    public void onScoreUpdate(StatisticsManager statisticsManager, boolean temp) {
    }

    @Override
    public void onDealFinished() {
    }

}
