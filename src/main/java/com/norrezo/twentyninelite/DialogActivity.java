package com.norrezo.twentyninelite;

import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.game.CardPicker;
import app.game.CardRules;
import app.game.LeaveTutorialDismissListener;
import app.game.NoOpClickListener;
import app.game.NoopDialogClickListener;
import app.game.NoopDismissListener;
import app.game.OverviewDismissListener;
import app.game.RoundOverClickListener;
import app.game.TutorialButtonListener;
import app.game.TutorialCancelListener;
import app.game.TutorialDismissListener;
import app.game.YourTurnDismissListener;
import app.support.Helpers;

import java.util.Arrays;

// The tutorial: one round at the single-player table, dealt and played step by step with dialogs that
// explain it. Right bids 18 with the hearts; partner holds the king and queen of hearts.
public class DialogActivity extends GameActivity {

    public static final int[] TUTORIAL_DEAL = {
            24, 23, 6, 1, 29, 26, 10, 9,        // you: cJ c9 dA d7, then s10 s8 h8 h7
            16, 15, 14, 13, 2, 25, 19, 17,      // right: hJ h9 hA h10, then d8 s7 cQ c7
            12, 11, 32, 31, 8, 7, 21, 20,       // partner: hK hQ sJ s9, then dJ d9 c10 cK
            30, 28, 27, 5, 4, 3, 18, 22};       // left: sA sK sQ d10, then dK dQ c8 cA

    public static final String[] SUITS = {"Diamonds", "Hearts", "Clubs", "Spades"};

    public Drawable dialogIcon;
    public MediaPlayer cardSound;
    public DealSequence listener;

    // the tutorial's table, and its first dialog
    @Override
    public void onHandStart() {
        setContentView(R.layout.activity_tutorial);

        dialogIcon = getDrawable(R.drawable.cardback3);
        cardSound = MediaPlayer.create(this, R.raw.cardshove);

        showDialog("TUTORIAL", "This tutorial plays a round of 29 with you, step by step.", "START",
                new TutorialButtonListener(this), new OverviewDismissListener(this));
    }

    // a tutorial dialog in the style of the game's: one button, and what its dismissal does next
    public void showDialog(String title, String message, String button, DialogInterface.OnClickListener onClick, DialogInterface.OnDismissListener next) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setIcon(dialogIcon)
                .setNeutralButton(button, onClick)
                .setOnDismissListener(next);
        AlertDialog alert = builder.create();
        Window window = alert.getWindow();
        if (window != null) {
            Helpers.applyDialogBackground(this, R.drawable.gradient17, window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        alert.show();

        Typeface font = ResourcesCompat.getFont(this, R.font.amarante);
        TextView messageText = alert.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setTypeface(font);
        }
        Button neutralButton = alert.getWindow().findViewById(android.R.id.button3);
        Helpers.styleButton(neutralButton, font, "#FF861A");
    }

    // after the first deal: the bidding
    public void finishFirstDeal() {
        showDialog("BIDDING", "Right bids 18: his team will take at least 18 of the 28 points of the round. "
                        + "Partner, Left and you pass, so Right is the bidder.\n\nThe bidder sets the trump and keeps it hidden. "
                        + "Then four more cards are dealt to each player.", "CONTINUE",
                new NoOpClickListener(this), dialog -> {
                    roundState = new RoundState();
                    roundState.turnSeat = 2;
                    roundState.contractPoints = 18;
                    dealState.setTrumpSuit(2);

                    TextView callInfo = findViewById(R.id.callinfo);
                    callInfo.setVisibility(View.VISIBLE);
                    callInfo.setText("Bid:18 (Right)");

                    dealer.continuePlay();
                });
    }

    // the tutorial has no single-hand prompt: after the second deal comes the play
    @Override
    public void promptSingleHand() {
        refresh();
    }

    // after the second deal: the play
    public void refresh() {
        final TrickController controller = new TrickController();
        cardSlots = controller;

        showDialog("THE PLAY", "Right, who sits right of the dealer, leads the first trick. Then each player in turn plays a card, "
                        + "of the led suit when he has one.\n\nThe highest card of the led suit takes the trick, unless trumps are played "
                        + "once the trump is shown.", "CONTINUE",
                new NoopDialogClickListener(controller), dialog -> controller.beginTricks(1));
    }

    // the round's result: what the bidding team took against its bid
    @Override
    public void onTrickComplete(boolean skipScoring, boolean singleHand) {
        int bidTeam = cardSlots.opponentPoints;
        int bid = roundState.contractPoints;
        String result = bidTeam >= bid
                ? "Right's team took " + bidTeam + " points, at least its bid of " + bid + ": the bidders win the round and a game point."
                : "Right's team took " + bidTeam + " points, less than its bid of " + bid + ": your team wins the round and a game point.";

        showDialog("ROUND OVER", result + "\n\nThe first team to 6 game points wins the game.", "OK",
                new RoundOverClickListener(this), new TutorialDismissListener(this));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.P;
        params.mTitle = "TUTORIAL";
        params.mMessage = "Do you want to leave the tutorial?";
        params.mPositiveButtonText = "YES";
        params.mPositiveButtonListener = (dialog, which) -> finish();
        params.mNegativeButtonText = "CANCEL";
        params.mNegativeButtonListener = new TutorialCancelListener(this);
        params.mOnDismissListener = new LeaveTutorialDismissListener(this);
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardSound != null) {
            cardSound.release();
        }
    }

    // the tutorial's deal, from Right round to you: DealAnimator in its listeners
    public class DealSequence extends DealState {

        public final DialogActivity dialog = DialogActivity.this;

        public void start() {
            dealer = this;
            deck = TUTORIAL_DEAL.clone();
            System.arraycopy(deck, 0, myHand, 0, 8);
            System.arraycopy(deck, 8, rightHand, 0, 8);
            System.arraycopy(deck, 16, partnerHand, 0, 8);
            System.arraycopy(deck, 24, leftHand, 0, 8);

            prepareTable();
            leadSeat = 2;
            handler.postDelayed(() -> animatePlayedCard(2, 0, 1), 1000);
        }

        @Override
        public AnimatorListenerAdapter flipListener(ImageView[] cardViews, int slot, ImageView[] deckViews, int step, int phase) {
            return new DealAnimationListener(this, cardViews, slot, deckViews, step, phase);
        }

        // the tutorial keeps no game to save
        @Override
        public void finishDeal() {
            stage = 3;
        }
    }

    // the tutorial's tricks: each bot plays its highest card of the led suit, asks to see the trump when
    // it has none, and the first trick, the trump and a marriage are explained as they come
    public class TrickController extends CardSlots {

        public final DialogActivity game = DialogActivity.this;
        public boolean resultPending = false;
        public int trickMode = 0;          // 1 once the trump is shown
        public int flagO = 1;              // your team has taken no trick yet
        public int flagN = 1;              // the opponents have taken no trick yet
        public int bonusFlag = 0;          // a trick has been taken with the trump shown
        public int marriage = 0;           // the seat whose marriage moves the bid at the end of this trick
        public int savedMode = 0;          // the bid that the marriage sets
        public int winnerSeat = 0;
        public int phase = 1;              // the place in the trick of the next card
        public boolean explainMarriage = false;
        public boolean hinted = false;

        // ShutdownTask, which nothing runs, calls this: the play keeps no state of its own to stop
        public static void shutdown() {
        }

        // the seat has played: the next seat's turn, or the trick's result
        @Override
        public void nextTurn(int seat) {
            position = phase - 1;

            if (phase > 4) {
                resultPending = trickCount == 0;
                handler.postDelayed(() -> new TrickResultDismissListener(this).onDismiss(null), 1000);
                return;
            }

            final int next = seat % 4 + 1;
            if (next == 1) {
                userTurn = true;
                findViewById(R.id.yourturn).setVisibility(View.VISIBLE);
                if (!hinted) {
                    hinted = true;
                    showDialog("YOUR TURN", "Tap one of your cards to play it. You must play a card of the led suit when you have one."
                                    + "\n\nWith none, you may tap the trump to ask to see it.", "OK",
                            new NoopDialogClickListener(this), new YourTurnDismissListener(game));
                }
            } else {
                handler.postDelayed(() -> playBot(next), 1000);
            }
        }

        @Override
        public void onCardClick(View view) {
            int card = dealer.myHand[Arrays.asList(cardViews()).indexOf(view)];

            if (!userTurn || card == 0) {
                return;
            }
            if (!canPlay(1, card)) {
                showMessage(askedSeat == 1 ? "Select a trump card" : "Select a card of " + SUITS[leadSuit - 1], true);
                return;
            }

            userTurn = false;
            findViewById(R.id.yourturn).setVisibility(View.GONE);
            play(1, card);
        }

        public void playBot(int seat) {
            if (canAskTrump(seat)) {
                askTrump(seat);
            } else {
                play(seat, chooseCard(seat));
            }
        }

        // the first card after the trump is shown explains the marriage, if there is one
        public void play(int seat, int card) {
            MarriageDialogListener marriageListener = new MarriageDialogListener(this, card, seat);
            if (explainMarriage) {
                explainMarriage = false;
                marriageListener.onDismiss(null);
            } else {
                new PlayContinueListener(marriageListener).onDismiss(null);
            }
        }

        // leads its highest card outside the trump, follows with its highest of the led suit,
        // else plays its highest trump once the trump is shown, or its lowest card
        public int chooseCard(int seat) {
            int[] hand = handOf(seat);
            CardRules rules = new CardRules();
            CardPicker picker = new CardPicker(phase, seat, hand, trickCards, leadSuit);
            int trump = dealState.getTrumpSuit();

            if (phase == 1) {
                int[] others = hand.clone();
                for (int i = 0; i < 8; i++) {
                    if (rules.suitOf(others[i]) == trump) {
                        others[i] = 0;
                    }
                }
                int card = picker.highestCard(others);
                return card != 0 ? card : picker.highestCard(hand);
            }
            if (rules.countInSuit(hand, leadSuit) != 0) {
                return picker.highestCard(rules.cardsInSuit(leadSuit, hand));
            }
            if (trumpShown && rules.countInSuit(hand, trump) != 0) {
                return picker.highestCard(rules.cardsInSuit(trump, hand));
            }
            return picker.lowestCard(hand);
        }

        // a player with no card of the led suit asks to see the trump
        @Override
        public void askTrump(int seat) {
            askedSeat = seat;
            revealTrump();

            String asked = seat == 1 ? "You have no card of the led suit, so you asked" : SEATS[seat - 1] + " has no card of the led suit, so " + SEATS[seat - 1] + " asked";
            showDialog("TRUMP", asked + " to see the trump: " + SUITS[dealState.getTrumpSuit() - 1] + ".\n\nFrom now on the highest trump "
                            + "played takes a trick, and who asked plays a trump when he has one.", "OK", new NoopDialogClickListener(this),
                    seat == 1 ? new NoopDismissListener(this) : dialog -> play(seat, chooseCard(seat)));
        }

        // shows the trump; the king and queen of the trump in one hand are a marriage
        public void revealTrump() {
            trumpShown = true;
            trickMode = 1;

            int trump = dealState.getTrumpSuit() == 5 ? (dealer.seventhCard - 1) / 8 + 1 : dealState.getTrumpSuit();
            ((ImageView) findViewById(R.id.trump)).setImageDrawable(trumpIcons[trump - 1]);

            int seat = marriageSeat(trump);
            if (seat != 0) {
                marriage = seat;
                savedMode = marriageBid(seat);
                explainMarriage = true;
            }
        }

        public void playCard(int card, int seat, Object unused) {
            trickCards[seat - 1] = card;

            int[] hand = handOf(seat);
            for (int i = 0; i < 8; i++) {
                if (hand[i] == card) {
                    hand[i] = 0;
                }
            }
            if (seat == 1) {
                dealer.placeCards(dealer.myHand);
            }

            playSound(R.raw.cardslide);
            slotViews[seat - 1].setTranslationX(0);
            slotViews[seat - 1].setTranslationY(0);
            slotViews[seat - 1].setImageDrawable(cardImages[card - 1]);
        }

        public void setLeadCard(int card) {
            leadSuit = (card - 1) / 8 + 1;
        }

        // the trick's points go to the winner's team
        public void awardTrick(int seat) {
            int points = 0;
            for (int card : trickCards) {
                points += cardPoints(card);
            }
            if (seat == 1 || seat == 3) {
                partnerPoints += points;
            } else {
                opponentPoints += points;
            }
            showPoints();

            TextView callInfo = findViewById(R.id.callinfo);
            callInfo.setText("Bid:" + roundState.contractPoints + " (Right)");
        }

        public void endRound() {
            userTurn = false;
            findViewById(R.id.yourturn).setVisibility(View.GONE);
        }
    }
}
