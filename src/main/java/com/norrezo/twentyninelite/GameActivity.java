package com.norrezo.twentyninelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.game.BeginnerCardAi;
import app.game.BillingManager;
import app.game.CardAi;
import app.game.CardPicker;
import app.game.CardRules;
import app.game.FadeEndListener;
import app.game.GameController;
import app.game.HostCallback;
import app.game.ImageClearListener;
import app.game.ImageResetListener;
import app.game.ReleaseOnCompletionListener;
import app.game.RewardAdManager;
import app.game.ScaleEndListener;
import app.game.SettingsStore;
import app.game.SingleHandToggleTask;
import app.game.StatisticsManager;
import app.support.Helpers;

import com.google.android.gms.ads.AdView;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Arrays;
import java.util.Random;

// The single-player game: the user and three bots, a match of rounds until a team reaches 6 or -6.
// Cards are 1-32, eight to a suit (diamonds, hearts, clubs, spades) from the 7 up to the jack.
public class GameActivity extends androidx.appcompat.app.AppCompatActivity {

    public static boolean isForeground = false;

    public static final String[] SEATS = {"You", "Right", "Partner", "Left"};

    public static final int[] CARD_IMAGES = {
            R.drawable.d7, R.drawable.d8, R.drawable.dq, R.drawable.dk, R.drawable.d10, R.drawable.da, R.drawable.d9, R.drawable.dj,
            R.drawable.h7, R.drawable.h8, R.drawable.hq, R.drawable.hk, R.drawable.h10, R.drawable.ha, R.drawable.h9, R.drawable.hj,
            R.drawable.c7, R.drawable.c8, R.drawable.cq, R.drawable.ck, R.drawable.c10, R.drawable.ca, R.drawable.c9, R.drawable.cj,
            R.drawable.s7, R.drawable.s8, R.drawable.sq, R.drawable.sk, R.drawable.s10, R.drawable.sa, R.drawable.s9, R.drawable.sj
    };

    public final Handler handler = new Handler(Looper.getMainLooper());
    public SettingsStore settings;
    public Drawable cardBack;
    public Drawable[] cardImages = new Drawable[32];
    public Drawable[] trumpIcons;
    public RewardAdManager rewardAds;
    public BillingManager billing;
    public DealState dealer;
    public RoundState roundState;
    public RoundVariables dealState;
    public CardSlots cardSlots;
    public ParticleSystem confetti;
    public int leadSeat = 1;
    public int partnerBalance = 0;
    public int sideBalance = 0;
    public int stage = 0;
    public int handMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = new SettingsStore(this);
        settings.load();

        cardBack = getDrawable(R.drawable.cardback3);
        for (int i = 0; i < 32; i++) {
            cardImages[i] = getDrawable(CARD_IMAGES[i]);
        }
        trumpIcons = new Drawable[]{getDrawable(R.drawable.d2), getDrawable(R.drawable.h2), getDrawable(R.drawable.c2), getDrawable(R.drawable.s2)};

        rewardAds = new RewardAdManager(this, getString(R.string.interstiatialad));

        billing = new BillingManager(this);
        billing.callback = new HostCallback(this);

        onHandStart();
    }

    // The single-player table: the saved match if there is one, else a new one, and its first deal
    public void onHandStart() {
        setContentView(R.layout.activity_game);

        StatisticsManager statisticsManager = new StatisticsManager(this);
        statisticsManager.loadStatistics();

        ((TextView) findViewById(R.id.textView90)).setText(Integer.toString(statisticsManager.coins));

        rewardAds.loadBanner((AdView) findViewById(R.id.adView));

        SharedPreferences savedGame = getSharedPreferences(getString(R.string.savedgamedata), Context.MODE_PRIVATE);

        if (savedGame.contains("Saved Game")) {
            String[] match = savedGame.getString("Saved Game", "").split(",");
            partnerBalance = Integer.parseInt(match[0]);
            sideBalance = Integer.parseInt(match[1]);
            leadSeat = Integer.parseInt(match[2]);
        } else {
            resetMatch();
            leadSeat = new Random().nextInt(4) + 1;

            if (settings.difficulty != 0) {
                statisticsManager.gamesPlayed++;
                statisticsManager.saveStatistics();
            }

            onDealFinished();
        }

        updateRoundHeader();

        startNewDeal();
    }

    public void startNewDeal() {
        dealer = new DealState();
        dealer.shuffleDeck();
        dealer.prepareTable();
        dealer.startTurn();
    }

    // Keeps the match (team points and the seat that deals next) so that it goes on after leaving
    public void onDealFinished() {
        SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.savedgamedata), Context.MODE_PRIVATE).edit();
        editor.putString("Saved Game", partnerBalance + "," + sideBalance + "," + leadSeat);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void refreshBilling(boolean onView) {
        billing.restorePurchases();
        billing.querySkuDetails();
    }

    public void onClickWatchAd(View view) {
        StatisticsManager statisticsManager = new StatisticsManager(this);
        statisticsManager.loadStatistics();
        rewardAds.showWatchAdPopup((TextView) findViewById(R.id.textView90), statisticsManager.coins + 200, findViewById(R.id.game), "Watch an ad and get 200 coins.");
    }

    public ImageView[] cardViews() {
        return new ImageView[]{
                findViewById(R.id.card1),
                findViewById(R.id.card2),
                findViewById(R.id.card3),
                findViewById(R.id.card4),
                findViewById(R.id.card5),
                findViewById(R.id.card6),
                findViewById(R.id.card7),
                findViewById(R.id.card8),
        };
    }

    public int[] handOf(int seat) {
        if (seat == 1) {
            return dealer.myHand;
        } else if (seat == 2) {
            return dealer.rightHand;
        } else if (seat == 3) {
            return dealer.partnerHand;
        }
        return dealer.leftHand;
    }

    public int partnerOf(int seat) {
        return seat > 2 ? seat - 2 : seat + 2;
    }

    public void playSound(int sound) {
        if (settings.sound == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, sound);
            mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener(mediaPlayer));
            mediaPlayer.start();
        }
    }

    public void showMessage(final String message, boolean autoHide) {
        final TextView info = findViewById(R.id.showinfo);
        info.setText(message);
        info.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(info, View.SCALE_X, 0f, 1f);
        animator.setDuration(300);
        animator.start();

        if (autoHide) {
            handler.postDelayed(() -> {
                if (message.equals(info.getText().toString())) {
                    info.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    public void resetMatch() {
        partnerBalance = 0;
        sideBalance = 0;
        updateScoreDisplay(1);
        updateScoreDisplay(2);
    }

    public void updateRoundHeader() {
        updateScoreDisplay(1);
        updateScoreDisplay(2);
    }

    public void updateScoreDisplay(int team) {
        if (team == 1) {
            ((TextView) findViewById(R.id.team1Score)).setText("Your Team\n" + partnerBalance);
        } else {
            ((TextView) findViewById(R.id.team2Score)).setText("Opponents\n" + sideBalance);
        }
    }

    public class DealState {

        public final GameActivity activity = GameActivity.this;
        public int[] deck = new int[32];
        public int[] myHand = new int[8];
        public int[] rightHand = new int[8];
        public int[] partnerHand = new int[8];
        public int[] leftHand = new int[8];
        public int seventhCard = 0;

        public DealState() {
        }

        public void shuffleDeck() {
            deck = new CardRules().generateDeal();

            System.arraycopy(deck, 0, myHand, 0, 8);
            System.arraycopy(deck, 8, rightHand, 0, 8);
            System.arraycopy(deck, 16, partnerHand, 0, 8);
            System.arraycopy(deck, 24, leftHand, 0, 8);
        }

        public void prepareTable() {
            dealState = new RoundVariables();
            stage = 1;

            for (ImageView card : cardViews()) {
                card.setImageDrawable(null);
                card.setVisibility(View.INVISIBLE);
            }

            int[] deckViewIds = {R.id.imageView, R.id.imageView6, R.id.imageView8, R.id.imageView9, R.id.imageView10};
            for (int id : deckViewIds) {
                ImageView deckCard = findViewById(id);
                deckCard.setImageDrawable(cardBack);
                deckCard.setVisibility(View.VISIBLE);
            }

            ((ImageView) findViewById(R.id.trump)).setImageDrawable(cardBack);
        }

        public ImageView[] deckViews() {
            return new ImageView[]{findViewById(R.id.imageView6), findViewById(R.id.imageView8), findViewById(R.id.imageView9), findViewById(R.id.imageView10)};
        }

        // the views that the given cards take in the sorted hand of eight
        public ImageView[] viewsFor(int[] cards) {
            int[] sorted = CardRules.sortDescending(myHand);
            ImageView[] cardViews = cardViews();
            ImageView[] views = new ImageView[4];

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 8; j++) {
                    if (sorted[j] == cards[i]) {
                        views[i] = cardViews[j];
                    }
                }
            }
            return views;
        }

        // the first deal: the user's first four cards
        public void dealCards(int[] hand, int dealIndex) {
            int[] first = CardRules.sortedPrefix(hand, 4);
            System.arraycopy(first, 0, myHand, 0, 4);

            animateCollect(viewsFor(first), dealIndex, 1);
        }

        // the second deal: the user's last four cards
        public void dealPlayer(int[] hand, int dealIndex) {
            int[] last = new int[4];
            System.arraycopy(hand, 4, last, 0, 4);
            last = CardRules.sortDescending(last);
            System.arraycopy(last, 0, myHand, 4, 4);

            animateCollect(viewsFor(last), dealIndex, 2);
        }

        public void animateCollect(ImageView[] cardViews, int index, int phase) {
            playSound(R.raw.cardplace);

            ImageView[] deckViews = deckViews();
            View target = findViewById(R.id.textView11);

            for (int i = 0; i < 4; i++) {
                int[] cardLoc = new int[2];
                int[] targetLoc = new int[2];
                deckViews[i].getLocationOnScreen(cardLoc);
                target.getLocationOnScreen(targetLoc);

                deckViews[i].animate().translationX(targetLoc[0] - cardLoc[0]).translationY(targetLoc[1] - cardLoc[1]).setDuration(200).setStartDelay(i * 20L)
                        .setListener(flipListener(cardViews, i, deckViews, index + 1, phase));
            }
        }

        // turns the user's dealt cards up once the pile has reached them
        public AnimatorListenerAdapter flipListener(ImageView[] cardViews, int slot, ImageView[] deckViews, int step, int phase) {
            return new FlipAnimationListener(this, cardViews, slot, deckViews, step, phase);
        }

        // a bot's four cards of the first (phase 1) or the second (phase 2) deal
        public void animatePlayedCard(final int seat, final int index, final int phase) {
            playSound(R.raw.cardplace);

            int[] avatars = {R.id.avatar1, R.id.avatar2, R.id.avatar3};
            View target = findViewById(avatars[seat - 2]);
            final ImageView[] deckViews = deckViews();

            for (int i = 0; i < 4; i++) {
                int[] cardLoc = new int[2];
                int[] targetLoc = new int[2];
                deckViews[i].getLocationOnScreen(cardLoc);
                target.getLocationOnScreen(targetLoc);

                final int slot = i;
                deckViews[i].animate().translationX(targetLoc[0] - cardLoc[0]).translationY(targetLoc[1] - cardLoc[1]).setDuration(200).setStartDelay(100 + i * 20L)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                deckViews[slot].setTranslationX(0);
                                deckViews[slot].setTranslationY(0);
                                deckViews[slot].animate().setListener(null);

                                if (slot != 3) {
                                    return;
                                }

                                if (index + 1 == 4) {
                                    if (phase == 1) {
                                        stage = 2;
                                        roundState = new RoundState();
                                        roundState.estimateBids();
                                    } else {
                                        finishDeal();

                                        if (dealState.getTrumpSuit() == 5) {
                                            resolveTrump();
                                        } else {
                                            promptSingleHand();
                                        }
                                    }
                                } else if (seat == 4) {
                                    if (phase == 1) {
                                        dealCards(myHand, index + 1);
                                    } else {
                                        dealPlayer(myHand, index + 1);
                                    }
                                } else {
                                    animatePlayedCard(seat + 1, index + 1, phase);
                                }
                            }
                        });
            }
        }

        public void startTurn() {
            handler.postDelayed(() -> {
                if (settings.speed == 0) {    // card by card animation
                    if (leadSeat == 1) {
                        dealCards(myHand, 0);
                    } else {
                        animatePlayedCard(leadSeat, 0, 1);
                    }
                } else {    // all the cards together
                    placeCards(CardRules.sortedPrefix(myHand, 4));

                    stage = 2;
                    roundState = new RoundState();
                    roundState.estimateBids();
                }
            }, 1000);
        }

        // after the bids, the trump and the doubles: the second deal
        public void continuePlay() {
            handler.postDelayed(() -> {
                if (settings.speed == 0) {
                    if (leadSeat == 1) {
                        dealPlayer(myHand, 0);
                    } else {
                        animatePlayedCard(leadSeat, 0, 2);
                    }
                } else {
                    myHand = CardRules.sortDescending(myHand);
                    placeCards(myHand);
                    finishDeal();

                    if (dealState.getTrumpSuit() == 5) {
                        resolveTrump();
                    } else {
                        promptSingleHand();
                    }
                }
            }, 1000);
        }

        // shows the user's cards, a card a view; a played card (0) leaves its view
        public void placeCards(int[] cards) {
            ImageView[] cardViews = cardViews();

            for (int i = 0; i < 8; i++) {
                if (i < cards.length && cards[i] != 0) {
                    cardViews[i].setImageDrawable(cardImages[cards[i] - 1]);
                    cardViews[i].setVisibility(View.VISIBLE);
                } else {
                    cardViews[i].setVisibility(View.GONE);
                }
            }
        }

        public void finishDeal() {
            stage = 3;
            onDealFinished();
        }

        // the seventh card trump: the bidder's seventh card is put aside face down and its suit is the trump,
        // once the user's last cards are turned up
        public void resolveTrump() {
            handler.postDelayed(() -> {
                int bidder = roundState.turnSeat;
                seventhCard = deck[(bidder - 1) * 8 + 6];
                dealState.setTrumpSuit((seventhCard - 1) / 8 + 1);

                int[] hand = handOf(bidder);
                for (int i = 0; i < 8; i++) {
                    if (hand[i] == seventhCard) {
                        hand[i] = 0;
                    }
                }

                if (bidder == 1) {
                    myHand = CardRules.sortDescending(myHand);
                    placeCards(myHand);
                }

                showMessage(bidder == 1 ? "Your seventh card is the trump" : SEATS[bidder - 1] + "'s seventh card is the trump", true);

                promptSingleHand();
            }, 1000);
        }
    }

    public class RoundState {

        public final GameActivity activity = GameActivity.this;
        public int[] bidEstimates = new int[3];
        public int turnSeat = 0;
        public int contractPoints = 0;
        public boolean[] passed = new boolean[4];

        public RoundState() {
        }

        public void estimateBids() {
            for (int seat = 2; seat <= 4; seat++) {
                int[] estimateHand = new int[4];
                System.arraycopy(handOf(seat), 0, estimateHand, 0, 4);
                bidEstimates[seat - 2] = estimateHand(estimateHand);
            }

            if (leadSeat == 1) {
                startOwnBidding();
            } else {
                showBidderTurn(leadSeat);
                handler.postDelayed(() -> runBidTurn(leadSeat), 1000);
            }
        }

        // an opening bid from the strength of the hand's strongest suit, one more with its jacks: the multiplayer bots' estimate
        public int estimateHand(int[] hand) {
            return GameController.BiddingRound.estimateBid(hand);
        }

        // the last one to bid when the other three have passed must bid
        public boolean mustBid() {
            int passes = 0;
            for (boolean pass : passed) {
                if (pass) {
                    passes++;
                }
            }
            return passes == 3 && turnSeat == 0;
        }

        public void startOwnBidding() {
            final ConstraintLayout call = findViewById(R.id.call);
            call.setVisibility(View.VISIBLE);
            showMessage("Your bid", false);

            int lowest = contractPoints == 0 ? 16 : contractPoints + 1;
            int[] bidButtons = {R.id.c16, R.id.c17, R.id.c18, R.id.c19, R.id.c20, R.id.c21, R.id.c22, R.id.c23, R.id.c24, R.id.c25, R.id.c26, R.id.c27, R.id.c28, R.id.pass};

            for (int i = 0; i < 14; i++) {
                final int bid = i < 13 ? i + 16 : 0;
                View button = findViewById(bidButtons[i]);
                button.setVisibility((bid == 0 && !mustBid()) || bid >= lowest ? View.VISIBLE : View.INVISIBLE);
                button.setOnClickListener(view -> {
                    call.setVisibility(View.GONE);
                    placeBid(1, bid);
                });
            }
        }

        public void showBidderTurn(int seat) {
            showMessage(SEATS[seat - 1] + " is bidding...", false);
        }

        public void runBidTurn(int seat) {
            int next = contractPoints == 0 ? 16 : contractPoints + 1;
            int estimate = bidEstimates[seat - 2];

            // outbidding the partner needs two more points of strength
            if (turnSeat == partnerOf(seat)) {
                estimate -= 2;
            }

            placeBid(seat, estimate >= next || mustBid() ? next : 0);
        }

        public void placeBid(int seat, int bid) {
            if (bid == 0) {
                passed[seat - 1] = true;
                showMessage(seat == 1 ? "You pass" : SEATS[seat - 1] + " passes", true);
            } else {
                turnSeat = seat;
                contractPoints = bid;
                showMessage((seat == 1 ? "You bid " : SEATS[seat - 1] + " bids ") + bid, true);
            }

            int passes = 0;
            for (boolean pass : passed) {
                if (pass) {
                    passes++;
                }
            }

            if ((passes == 3 && turnSeat != 0) || contractPoints == 28) {
                handler.postDelayed(() -> chooseTrump(), 1000);
                return;
            }

            int next = seat;
            do {
                next = next % 4 + 1;
            } while (passed[next - 1]);

            final int nextSeat = next;
            if (nextSeat == 1) {
                handler.postDelayed(() -> startOwnBidding(), 1000);
            } else {
                handler.postDelayed(() -> showBidderTurn(nextSeat), 500);
                handler.postDelayed(() -> runBidTurn(nextSeat), 1500);
            }
        }

        // the bidder sets the trump: the user from the trump icons, a bot its strongest suit of four cards
        public void chooseTrump() {
            TextView callInfo = findViewById(R.id.callinfo);
            callInfo.setVisibility(View.VISIBLE);
            callInfo.setText("Bid:" + contractPoints + " (" + SEATS[turnSeat - 1] + ")");

            if (turnSeat == 1) {
                final ImageView[] trumpViews = {
                        findViewById(R.id.dicetrump),
                        findViewById(R.id.heartztrump),
                        findViewById(R.id.clubstrump),
                        findViewById(R.id.spadestrump),
                        findViewById(R.id.seventhtrump),
                        findViewById(R.id.jokertrump)};
                final ImageView trumpView = findViewById(R.id.trump);

                findViewById(R.id.settrump).setVisibility(View.VISIBLE);
                findViewById(R.id.trumptitle).setVisibility(View.GONE);
                showMessage("Set the trump", false);

                for (int i = 0; i < 6; i++) {
                    final int index = i;
                    trumpViews[i].setVisibility(View.VISIBLE);
                    trumpViews[i].setOnClickListener(view -> {
                        for (ImageView trump : trumpViews) {
                            trump.setOnClickListener(null);
                        }

                        setTrump(index == 5 ? 0 : index + 1);

                        // the chosen icon goes face down to the trump's place
                        int[] iconLoc = new int[2];
                        int[] trumpLoc = new int[2];
                        trumpViews[index].getLocationOnScreen(iconLoc);
                        trumpView.getLocationOnScreen(trumpLoc);
                        TranslateAnimation animation = new TranslateAnimation(0, trumpLoc[0] - iconLoc[0], 0, trumpLoc[1] - iconLoc[1]);
                        animation.setDuration(500);
                        animation.setAnimationListener(new FadeEndListener(RoundState.this, trumpViews, index, trumpView));
                        trumpViews[index].startAnimation(animation);
                    });
                }
            } else {
                int[] hand = new int[4];
                System.arraycopy(handOf(turnSeat), 0, hand, 0, 4);
                setTrump(new CardRules().strongestSuit(hand));

                showMessage(SEATS[turnSeat - 1] + " has set the trump", true);
            }
        }

        public void setTrump(int suit) {
            dealState.setTrumpSuit(suit);

            TextView callInfo = findViewById(R.id.callinfo);
            if (suit == 5) {
                callInfo.append("\nTrump Type:Seventh Card");
            } else if (suit == 0) {
                callInfo.append("\nNo Trump");
            }

            handler.postDelayed(() -> startBidding(), 1000);
        }
    }

    // the yes/no panel of the double, redouble and single hand prompts
    public void showPrompt(String title, String description, final Runnable yes, final Runnable no) {
        final ConstraintLayout prompt = findViewById(R.id.singledouble);
        prompt.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.singledoubletitle)).setText(title);
        ((TextView) findViewById(R.id.sddesc)).setText(description);

        findViewById(R.id.sdok).setOnClickListener(view -> {
            prompt.setVisibility(View.GONE);
            yes.run();
        });
        findViewById(R.id.sdcancel).setOnClickListener(view -> {
            prompt.setVisibility(View.GONE);
            no.run();
        });
    }

    // the bidder's opponents may set double
    public void startBidding() {
        final CardRules bidHelper = new CardRules();

        if (roundState.turnSeat == 2 || roundState.turnSeat == 4) {
            showPrompt("SET DOUBLE", "Do you want to set double?", () -> {
                dealState.setSetDouble(1);
                promptRedouble(true);
            }, () -> {
                if (bidHelper.shouldDouble(dealer.partnerHand, roundState.contractPoints) == 1 &&
                        (leadSeat == 1 || leadSeat == 3 || roundState.contractPoints >= 21)) {
                    dealState.setSetDouble(3);
                    promptRedouble(true);
                } else {
                    dealer.continuePlay();
                }
            });
        } else if (bidHelper.shouldDouble(dealer.rightHand, roundState.contractPoints) == 1 &&
                (leadSeat == 2 || leadSeat == 4 || roundState.contractPoints >= 21)) {
            dealState.setSetDouble(2);
            promptRedouble(true);
        } else if (bidHelper.shouldDouble(dealer.leftHand, roundState.contractPoints) == 1 &&
                (leadSeat == 2 || leadSeat == 4 || roundState.contractPoints >= 21)) {
            dealState.setSetDouble(4);
            promptRedouble(true);
        } else {
            dealer.continuePlay();
        }
    }

    // the bidder's team may answer a double with a redouble
    public void promptRedouble(boolean delay) {
        if (dealState.getSetDouble() > 1) {
            showMessage(SEATS[dealState.getSetDouble() - 1] + " has set double", false);
        }

        handler.postDelayed(() -> {
            int bidder = roundState.turnSeat;

            if (bidder != 1 && new CardRules().shouldRedouble(handOf(bidder), dealState.getTrumpSuit(), roundState.bidEstimates[bidder - 2], roundState.contractPoints, leadSeat, bidder) == 1) {
                dealState.setSetReDouble(bidder);
                showMessage(SEATS[bidder - 1] + " has set redouble", true);
            }

            if (dealState.getSetReDouble() != 0 || bidder == 2 || bidder == 4) {
                resolveRound();
                dealer.continuePlay();
                return;
            }

            showPrompt("SET RE-DOUBLE", "Do you want to set re-double?", () -> {
                dealState.setSetReDouble(1);
                resolveRound();
                dealer.continuePlay();
            }, () -> {
                resolveRound();
                dealer.continuePlay();
            });
        }, delay ? 1000 : 100);
    }

    // the doubles are settled: the call shows them
    public void resolveRound() {
        TextView callInfo = findViewById(R.id.callinfo);

        if (dealState.getSetDouble() != 0) {
            callInfo.append("\nDouble (" + SEATS[dealState.getSetDouble() - 1] + ")");
        }
        if (dealState.getSetReDouble() != 0) {
            callInfo.append("\nRedouble (" + SEATS[dealState.getSetReDouble() - 1] + ")");
        }
    }

    public void promptSingleHand() {
        CardRules soloHelper = new CardRules();

        for (int seat = 2; seat <= 4 && settings.singleHand == 1; seat++) {
            if (soloHelper.wantsSingleHand(handOf(seat))) {
                dealState.setSingleHand(seat);
                showMessage(SEATS[seat - 1] + " wants to play single hand", true);
                cardSlots = new CardSlots();
                cardSlots.beginTricks(seat);
                return;
            }
        }

        if (settings.singleHand == 1) {
            showPrompt("PLAY SINGLE HAND", "Do you want to play single hand?", () -> {
                dealState.setSingleHand(1);
                cardSlots = new CardSlots();
                cardSlots.beginTricks(1);
            }, () -> {
                cardSlots = new CardSlots();
                cardSlots.beginTricks(leadSeat);
            });
        } else {
            cardSlots = new CardSlots();
            cardSlots.beginTricks(leadSeat);
        }
    }

    // The tricks of a round; the single hand's player leads them all and its partner sits out
    public class CardSlots {

        public final GameActivity activity = GameActivity.this;
        public ImageView[] slotViews = {findViewById(R.id.myCard), findViewById(R.id.rightCard), findViewById(R.id.partnerCard), findViewById(R.id.leftCard)};
        public int partnerPoints = 0;
        public int opponentPoints = 0;
        public int lossPenalty = 0;
        public int winBonus = 0;
        public int state = 0;
        public int[] trickCards = new int[4];
        public int[] unseen = new int[32];
        public int[] tricksWon = new int[2];
        public int position = 0;
        public int leadSuit = 0;
        public int trickCount = 0;
        public int askedSeat = 0;
        public int singleHand = dealState.getSingleHand();
        public boolean trumpShown = false;
        public boolean userTurn = false;

        public void beginTricks(int seat) {
            for (int i = 0; i < 32; i++) {
                unseen[i] = i + 1;
            }

            if (singleHand != 0 && dealer.seventhCard != 0) {
                returnSeventhCard();
            }

            findViewById(R.id.teamPoints).setVisibility(View.VISIBLE);
            showPoints();

            for (ImageView card : cardViews()) {
                card.setOnClickListener(view -> onCardClick(view));
            }

            findViewById(R.id.trump).setOnClickListener(view -> {
                if (!userTurn) {
                    return;
                }
                if (canAskTrump(1)) {
                    askTrump(1);
                } else {
                    showMessage("You can't see the trump now", true);
                }
            });

            nextTurn(seat);
        }

        public void showPoints() {
            ((TextView) findViewById(R.id.teamPoints)).setText("Your Team-" + partnerPoints + "\nOpponents-" + opponentPoints);
        }

        public void nextTurn(int seat) {
            if (singleHand != 0 && seat == partnerOf(singleHand)) {
                seat = seat % 4 + 1;
            }

            if (seat == 1) {
                userTurn = true;
                findViewById(R.id.yourturn).setVisibility(View.VISIBLE);
            } else {
                final int botSeat = seat;
                handler.postDelayed(() -> playBotCard(botSeat), 1000);
            }
        }

        public void onCardClick(View view) {
            int card = dealer.myHand[Arrays.asList(cardViews()).indexOf(view)];

            if (!userTurn || card == 0) {
                return;
            }

            if (!canPlay(1, card)) {
                String[] suits = {"Diamonds", "Hearts", "Clubs", "Spades"};
                showMessage(askedSeat == 1 ? "Select a trump card" : "Select a card of " + suits[leadSuit - 1], true);
                return;
            }

            userTurn = false;
            findViewById(R.id.yourturn).setVisibility(View.GONE);
            playCard(1, card);
        }

        // follow the led suit when able; who asked to see the trump plays a trump when able
        public boolean canPlay(int seat, int card) {
            CardRules rules = new CardRules();
            int[] hand = handOf(seat);

            if (position == 0 || rules.suitOf(card) == leadSuit) {
                return true;
            }
            if (rules.countInSuit(hand, leadSuit) != 0) {
                return false;
            }
            int trump = dealState.getTrumpSuit();
            return askedSeat != seat || rules.suitOf(card) == trump || rules.countInSuit(hand, trump) == 0;
        }

        // a player with no card of the led suit may ask to see the trump
        public boolean canAskTrump(int seat) {
            return !trumpShown && singleHand == 0 && position != 0 && dealState.getTrumpSuit() != 0
                    && new CardRules().countInSuit(handOf(seat), leadSuit) == 0;
        }

        public void askTrump(int seat) {
            trumpShown = true;
            askedSeat = seat;

            ImageView trumpView = findViewById(R.id.trump);
            trumpView.setImageDrawable(trumpIcons[dealState.getTrumpSuit() - 1]);
            trumpView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300).setListener(new ScaleEndListener(GameActivity.this, trumpView));
            showMessage((seat == 1 ? "You" : SEATS[seat - 1]) + " asked to see the trump", true);

            checkMarriage();
        }

        // the king and queen of the trump in one hand when the trump is shown move the bid by four
        public void checkMarriage() {
            int seat = marriageSeat(dealState.getTrumpSuit());
            if (seat == 0) {
                return;
            }
            boolean biddingTeam = seat == roundState.turnSeat || seat == partnerOf(roundState.turnSeat);
            roundState.contractPoints = marriageBid(seat);

            playSound(R.raw.marriage);
            showMessage((seat == 1 ? "You have" : SEATS[seat - 1] + " has") + " got marriage. Bid " + (biddingTeam ? "decreases" : "increases") + " to " + roundState.contractPoints, true);

            TextView callInfo = findViewById(R.id.callinfo);
            callInfo.setText("Bid:" + roundState.contractPoints + " (" + SEATS[roundState.turnSeat - 1] + ")");
            resolveRound();
        }

        // the seat holding the queen and king of the trump, 0 if none does
        public int marriageSeat(int trump) {
            CardRules rules = new CardRules();
            int queen = (trump - 1) * 8 + 3;
            for (int seat = 1; seat <= 4; seat++) {
                if (rules.contains(handOf(seat), queen) && rules.contains(handOf(seat), queen + 1)) {
                    return seat;
                }
            }
            return 0;
        }

        // the bid after that seat's marriage: four less for the bidding team (not under 16), four more against it (not over 28)
        public int marriageBid(int seat) {
            boolean biddingTeam = seat == roundState.turnSeat || seat == partnerOf(roundState.turnSeat);
            return biddingTeam ? Math.max(16, roundState.contractPoints - 4) : Math.min(28, roundState.contractPoints + 4);
        }

        public void playBotCard(final int seat) {
            int[] hand = new int[8];
            System.arraycopy(handOf(seat), 0, hand, 0, 8);
            int trump = dealState.getTrumpSuit();
            int card;
            boolean wantsTrump;

            if (singleHand != 0) {
                card = new CardPicker(position + 1, seat, hand, trickCards, leadSuit).chooseCard();
                wantsTrump = false;
            } else if (settings.difficulty != 0) {
                CardRules rules = new CardRules();
                int[] others = new int[32];
                int count = 0;
                for (int unseenCard : unseen) {
                    if (unseenCard != 0 && !rules.contains(hand, unseenCard)) {
                        others[count] = unseenCard;
                        count++;
                    }
                }
                others = Arrays.copyOf(others, count);

                int points = seat == 1 || seat == 3 ? partnerPoints : opponentPoints;
                CardAi ai = new CardAi(position + 1, seat, roundState.turnSeat, trumpShown ? 1 : 0, leadSuit, trump,
                        partnerOf(seat), hand, others, trickCards, trickCount, points, roundState.contractPoints, dealer.seventhCard);
                card = ai.chooseCard();
                wantsTrump = ai.revealTrump == 1;
            } else {
                BeginnerCardAi beginnerAi = new BeginnerCardAi();
                beginnerAi.configure(position, hand, trickCards, trumpShown ? 1 : 0, trump, leadSuit, dealer.seventhCard);
                card = beginnerAi.chooseCard();
                wantsTrump = beginnerAi.revealTrump == 1;
            }

            if (wantsTrump && canAskTrump(seat)) {
                askTrump(seat);
                handler.postDelayed(() -> playBotCard(seat), 1000);
                return;
            }

            if (card == 0 || !new CardRules().contains(hand, card) || !canPlay(seat, card)) {
                for (int handCard : hand) {
                    if (handCard != 0 && canPlay(seat, handCard)) {
                        card = handCard;
                        break;
                    }
                }
            }

            playCard(seat, card);
        }

        public void playCard(int seat, int card) {
            int[] hand = handOf(seat);
            for (int i = 0; i < 8; i++) {
                if (hand[i] == card) {
                    hand[i] = 0;
                }
            }
            for (int i = 0; i < 32; i++) {
                if (unseen[i] == card) {
                    unseen[i] = 0;
                }
            }

            if (position == 0) {
                leadSuit = (card - 1) / 8 + 1;
            }
            trickCards[seat - 1] = card;
            position++;

            playSound(R.raw.cardslide);
            slotViews[seat - 1].setAlpha(1f);
            slotViews[seat - 1].setImageDrawable(cardImages[card - 1]);

            if (seat == 1) {
                dealer.placeCards(dealer.myHand);
            }

            if (position < (singleHand != 0 ? 3 : 4)) {
                nextTurn(seat % 4 + 1);
            } else {
                handler.postDelayed(() -> endTrick(), 1000);
            }
        }

        public void endTrick() {
            int trump = singleHand == 0 && trumpShown ? dealState.getTrumpSuit() : 0;
            final int winner = trickWinner(trickCards, leadSuit, trump);

            int points = 0;
            for (int card : trickCards) {
                points += cardPoints(card);
            }

            if (winner == 1 || winner == 3) {
                partnerPoints += points;
                tricksWon[0]++;
            } else {
                opponentPoints += points;
                tricksWon[1]++;
            }
            trickCount++;
            showPoints();

            playSound(R.raw.cardshove);
            boolean roundOver = trickCount == 8 || (singleHand != 0 && winner != singleHand);

            for (int i = 0; i < 4; i++) {
                slotViews[i].animate().alpha(0f).setDuration(300)
                        .setListener(roundOver ? new ImageClearListener(this, i) : new ImageResetListener(this, i));
            }

            askedSeat = 0;
            position = 0;
            leadSuit = 0;
            trickCards = new int[4];

            if (roundOver) {
                // a team that takes every trick wins one more point
                if (singleHand == 0 && tricksWon[0] == 8) {
                    winBonus = 1;
                } else if (singleHand == 0 && tricksWon[1] == 8) {
                    lossPenalty = 1;
                }

                userTurn = false;
                findViewById(R.id.skip).setVisibility(View.GONE);
                handler.postDelayed(new SingleHandToggleTask(this, winner), 1000);
                return;
            }

            if (trickCount == 6 && dealer.seventhCard != 0) {
                returnSeventhCard();
            }

            if (singleHand == 0 && isSettled()) {
                showSkip();
            }

            handler.postDelayed(() -> nextTurn(winner), 1000);
        }

        // the seventh card goes back to the bidder's hand for the last two tricks
        public void returnSeventhCard() {
            int[] hand = handOf(roundState.turnSeat);
            for (int i = 0; i < 8; i++) {
                if (hand[i] == 0) {
                    hand[i] = dealer.seventhCard;
                    break;
                }
            }
            dealer.seventhCard = 0;

            if (roundState.turnSeat == 1) {
                dealer.myHand = CardRules.sortDescending(dealer.myHand);
                dealer.placeCards(dealer.myHand);
            }
        }

        // the bidding team has made its bid, or can no longer make it, whatever a marriage still does
        public boolean isSettled() {
            int bidTeam = roundState.turnSeat == 1 || roundState.turnSeat == 3 ? partnerPoints : opponentPoints;
            int marriage = trumpShown ? 0 : 4;
            int left = 28 - partnerPoints - opponentPoints;

            return bidTeam >= Math.min(28, roundState.contractPoints + marriage)
                    || bidTeam + left < Math.max(16, roundState.contractPoints - marriage);
        }

        public void showSkip() {
            final TextView skip = findViewById(R.id.skip);
            if (skip.getVisibility() == View.VISIBLE) {
                return;
            }

            TranslateAnimation slideUp = new TranslateAnimation(0, 0, 500, 0);
            slideUp.setDuration(500);
            slideUp.setInterpolator(new OvershootInterpolator());
            skip.startAnimation(slideUp);
            skip.setVisibility(View.VISIBLE);

            skip.setOnClickListener(view -> {
                skip.setOnClickListener(null);
                skip.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
                userTurn = false;
                findViewById(R.id.yourturn).setVisibility(View.GONE);
                finishTrick(false, true);
            });
        }
    }

    // the winner of a trick: the highest trump once the trump is shown, else the highest card of the led suit
    public static int trickWinner(int[] cards, int leadSuit, int trump) {
        int suit = leadSuit;
        for (int card : cards) {
            if (trump != 0 && card != 0 && (card - 1) / 8 + 1 == trump) {
                suit = trump;
            }
        }

        int winner = 0;
        int best = 0;
        for (int i = 0; i < 4; i++) {
            if (cards[i] != 0 && (cards[i] - 1) / 8 + 1 == suit && cards[i] > best) {
                best = cards[i];
                winner = i + 1;
            }
        }
        return winner;
    }

    // J 3, 9 2, A 1, 10 1: 28 points in all
    public static int cardPoints(int card) {
        int rank = (card - 1) % 8;
        if (card == 0 || rank < 4) {
            return 0;
        }
        return rank >= 6 ? rank - 4 : 1;
    }

    // the round is over
    public void finishTrick(boolean skipScoring, boolean singleHand) {
        RewardAdManager.navigationsSinceInterstitial += 2;

        onTrickComplete(skipScoring, singleHand);
    }

    // the single-player table's round end: an interstitial, then its result
    public void onTrickComplete(boolean skipScoring, boolean singleHand) {
        rewardAds.pendingCallback = new RoundEndCallback(this, skipScoring, singleHand);
        rewardAds.showInterstitialAd();
    }

    // the single-player game has no achievements: Quick Play's are its own
    public void checkAchievements() {
    }

    public void playWinSound() {
        playSound(R.raw.applause);
    }

    public void playLoseSound() {
        playSound(R.raw.aww);
    }

    public void startConfetti() {
        confetti = new ParticleSystem(this, 1000, R.drawable.confetti, 3000L, R.id.game);
        confetti.setSpeedRange(0.01f, 0.1f);
        confetti.setFadeOut(500);
        confetti.setRotationSpeed(100);
        confetti.oneShot(findViewById(R.id.roundresulttitle), 800);
    }

    // counts the round's skill points and coins up on the result panel and fills the level bar
    public void animateRoundRewards(int skillPoints, int newSkillPoints, int level, int levelProgress, int newLevelProgress, int coins, int newCoins) {
        final TextView skillView = findViewById(R.id.roundresultsp);
        final TextView coinView = findViewById(R.id.roundresultcoininfo);

        ValueAnimator skillCounter = ValueAnimator.ofInt(skillPoints, newSkillPoints);
        skillCounter.setDuration(1000);
        skillCounter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                skillView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        skillCounter.start();

        ValueAnimator coinCounter = ValueAnimator.ofInt(coins, newCoins);
        coinCounter.setDuration(1000);
        coinCounter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                coinView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        coinCounter.start();

        int newLevel = level;
        int progress = newLevelProgress;
        while (progress > newLevel * 100) {
            progress -= newLevel * 100;
            newLevel++;
        }

        final int finalLevel = newLevel;
        final TextView levelView = findViewById(R.id.roundresultlevel);
        TextView levelBar = findViewById(R.id.levelProgress);
        levelBar.animate().scaleX(newLevel > level ? 1f : (float) progress / (level * 100)).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                levelView.setText(finalLevel > level ? "XP: " + finalLevel + "  LEVEL UP!" : "XP: " + finalLevel);
            }
        });
    }

    // the round's statistics (not in beginner mode)
    public void onScoreUpdate(StatisticsManager statistics, boolean won) {
        statistics.roundsPlayed++;
        if (won) {
            statistics.roundsWon++;
        } else {
            statistics.roundsLost++;
        }

        if (roundState.turnSeat == 1) {
            statistics.playerHighestCaller++;
            if (won) {
                statistics.playerHighestCallerWon++;
                if (roundState.contractPoints > 20) {
                    statistics.callMoreThan20PlayerWon++;
                }
            }
        } else if (roundState.turnSeat == 3) {
            statistics.partnerHighestCaller++;
            if (won) {
                statistics.partnerHighestCallerWon++;
            }
        }

        if (dealState.getSetDouble() == 1) {
            statistics.setDoublePlayer++;
            if (won) {
                statistics.setDoublePlayerWon++;
            }
        }

        if (cardSlots.winBonus == 1) {
            statistics.perfectWin++;
        }

        statistics.saveStatistics();
    }

    // the result panel's continue: the next deal, or the end of the game at 6 or -6
    public void continueRound(View view) {
        if (confetti != null) {
            confetti.cancel();
        }

        findViewById(R.id.roundresult).setVisibility(View.GONE);

        clearTable();

        if (Math.abs(partnerBalance) >= 6 || Math.abs(sideBalance) >= 6) {
            showGameOver();
            return;
        }

        leadSeat = leadSeat % 4 + 1;
        onDealFinished();
        startNewDeal();
    }

    public void showGameOver() {
        boolean won = partnerBalance >= 6 || sideBalance <= -6;

        getSharedPreferences(getString(R.string.savedgamedata), Context.MODE_PRIVATE).edit().remove("Saved Game").apply();

        if (settings.difficulty != 0) {
            StatisticsManager statistics = new StatisticsManager(this);
            statistics.loadStatistics();
            statistics.gamesFinished++;
            if (won) {
                statistics.gamesWon++;
            } else {
                statistics.gamesLost++;
            }
            statistics.saveStatistics();
        }

        View gameOver = findViewById(R.id.gameover);
        gameOver.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.gameovertitle)).setText(won ? "YOU WON THE GAME" : "YOU LOST THE GAME");

        if (won) {
            playWinSound();
            handler.postDelayed(new DelayedConfetti(this, R.id.gameover, gameOver), 500);
        } else {
            playLoseSound();
        }
    }

    public void clearTable() {
        handler.removeCallbacksAndMessages(null);

        for (ImageView card : cardViews()) {
            card.setImageDrawable(null);
            card.setVisibility(View.GONE);
        }

        int[] slots = {R.id.myCard, R.id.rightCard, R.id.partnerCard, R.id.leftCard};
        for (int id : slots) {
            ((ImageView) findViewById(id)).setImageDrawable(null);
        }

        dealer = null;
        roundState = null;
        dealState = null;
        cardSlots = null;

        int[] hidden = {R.id.callinfo, R.id.teamPoints, R.id.yourturn, R.id.skip, R.id.showinfo, R.id.call, R.id.singledouble};
        for (int id : hidden) {
            findViewById(id).setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.trump)).setImageDrawable(cardBack);
    }

    public void onClickMenu(View view) {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    // leaving keeps the match; a finished match is not kept
    @Override
    public void onBackPressed() {
        if (Math.abs(partnerBalance) >= 6 || Math.abs(sideBalance) >= 6) {
            getSharedPreferences(getString(R.string.savedgamedata), Context.MODE_PRIVATE).edit().remove("Saved Game").apply();
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.P;
        params.mTitle = "CONFIRM";
        params.mMessage = "Are you sure? Game will be saved.";
        params.mCancelable = false;
        params.mPositiveButtonText = "YES";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // leaving from a round's result keeps that round: the match goes on with the next deal, as CONTINUE would
                if (findViewById(R.id.roundresult).getVisibility() == View.VISIBLE) {
                    leadSeat = leadSeat % 4 + 1;
                    onDealFinished();
                }
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        };
        params.mNegativeButtonText = "CANCEL";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        AlertDialog alertDialog = builder.create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            Helpers.applyDialogBackground(this, R.drawable.gradient17, window, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        alertDialog.show();

        Typeface gameSymbols = ResourcesCompat.getFont(this, R.font.amarante);
        TextView message = alertDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTypeface(gameSymbols);

            Helpers.styleButton(alertDialog.getWindow().findViewById(android.R.id.button1), gameSymbols, "#FF861A");
            Helpers.styleButton(alertDialog.getWindow().findViewById(android.R.id.button2), gameSymbols, "#FF861A");
        }
    }

    // the watch-ad icon bounces once when the trump is set
    public void animateWatchAdIcon() {
        final ConstraintLayout animView = findViewById(R.id.watchadicon);
        animView.setPivotY(1);

        ObjectAnimator anim = ObjectAnimator.ofFloat(animView, View.TRANSLATION_Y, 0, -50);
        anim.setDuration(500);
        anim.setRepeatCount(1);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.setInterpolator(new OvershootInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, View.SCALE_Y, 1, 0.8f);
                scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                scaleY.setRepeatCount(1);
                scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleY.setDuration(200);
                scaleY.start();
            }
        });
        anim.start();
    }
}
