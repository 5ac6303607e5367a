package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import c.d.c.m.q;
import com.norrezo.twentyninelite.R;

import java.util.ArrayList;

public class GameController {
    public BiddingRound bidding;
    public BidState bidState;
    public c.f.a.f_2 effect;
    public ObjectAnimator pulseAnimator;
    public MediaPlayer mediaPlayer;
    public int mySeat;
    public GameData gameData;
    public Player localPlayer;
    public int dealer = 0;
    public int cardDelay = 0;
    public final Handler handler = new Handler();
    public boolean localMode = true;
    public ArrayList<GameState> history = new ArrayList<>();
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();
    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    public int firstPlayer = 1;
    public SettingsStore store;
    public Activity activity;
    public q archiveQuery;
    public Drawable[] images;
    public Drawable[] cards;
    public MediaPlayer cardShoveSound;

    public class BidState {
        public int trump = 0;
        public int bid = 0;
        public int ac = 0;
        public int ai = 0;
        public int pc = 0;
        public int pi = 0;
    }

    public void showSeventhCardPopup(boolean z) {
        if (z) {
            final LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            final View viewInflate = layoutInflater.inflate(R.layout.popup, null);
            viewInflate.setId(R.id.seventhinfo);
            viewInflate.setElevation(30.0f);
            final ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findViewById(R.id.game);
            constraintLayout.addView(viewInflate);
            final ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity.findViewById(R.id.seventhinfo);
            constraintLayout2.post(new Runnable() {
                @Override
                public void run() {
                    Display defaultDisplay = GameController.this.activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int i = point.x;
                    int i2 = point.y;
                    constraintLayout2.setX((((float) i) / 2.0f) - (((float) constraintLayout2.getWidth()) / 2.0f));
                    constraintLayout2.setY((((float) i2) / 2.0f) - (((float) constraintLayout2.getHeight()) / 2.0f));
                }
            });
            constraintLayout2.setVisibility(0);
            ((TextView) constraintLayout2.findViewById(R.id.popuptitle)).setText("SEVENTH CARD");
            ((TextView) constraintLayout2.findViewById(R.id.popupdesc)).setText("Has been selected as the seventh card");
            ImageView imageView = (ImageView) constraintLayout2.findViewById(R.id.popupimg);
            imageView.setVisibility(0);
            imageView.setImageDrawable(this.cards[this.bidState.pi - 1]);
            constraintLayout2.findViewById(R.id.popupok).setVisibility(8);
            constraintLayout2.findViewById(R.id.popupok3).setVisibility(8);
            TextView okButton = (TextView) constraintLayout2.findViewById(R.id.popupok4);
            okButton.setVisibility(0);
            okButton.setOnClickListener(view -> {
                constraintLayout.removeView(constraintLayout2);
                sendSeventhData(1);
            });
        } else {
            final LayoutInflater layoutInflater2 = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            final View viewInflate2 = layoutInflater2.inflate(R.layout.popup, null);
            viewInflate2.setId(R.id.seventhinfo);
            viewInflate2.setElevation(30.0f);
            final ConstraintLayout constraintLayout4 = (ConstraintLayout) this.activity.findViewById(R.id.game);
            constraintLayout4.addView(viewInflate2);
            final ConstraintLayout constraintLayout5 = (ConstraintLayout) this.activity.findViewById(R.id.seventhinfo);
            constraintLayout5.post(new Runnable() {
                @Override
                public void run() {
                    Display defaultDisplay = GameController.this.activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int i = point.x;
                    int i2 = point.y;
                    constraintLayout5.setX((((float) i) / 2.0f) - (((float) constraintLayout5.getWidth()) / 2.0f));
                    constraintLayout5.setY((((float) i2) / 2.0f) - (((float) constraintLayout5.getHeight()) / 2.0f));
                }
            });
            constraintLayout5.setVisibility(0);
            ((TextView) constraintLayout5.findViewById(R.id.popuptitle)).setText("SEVENTH CARD");
            ((TextView) constraintLayout5.findViewById(R.id.popupdesc)).setText("Has been selected as the seventh card.You have no point card of trump suit in hand.");
            ImageView imageView2 = (ImageView) constraintLayout5.findViewById(R.id.popupimg);
            imageView2.setVisibility(0);
            imageView2.setImageDrawable(this.cards[this.bidState.pi - 1]);
            constraintLayout5.findViewById(R.id.popupok).setVisibility(0);
            constraintLayout5.findViewById(R.id.popupok3).setVisibility(0);
            constraintLayout5.findViewById(R.id.popupok4).setVisibility(4);
            ((TextView) constraintLayout5.findViewById(R.id.popupok)).setOnClickListener(view2 -> {
                constraintLayout4.removeView(constraintLayout5);
                sendSeventhData(1);
            });
            ((TextView) constraintLayout5.findViewById(R.id.popupok3)).setOnClickListener(view3 -> {
                constraintLayout4.removeView(constraintLayout5);
                sendSeventhData(0);
            });
        }
    }

    public void startTimerAnimation() {
        float f;
        ObjectAnimator objectAnimator = this.pulseAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
            this.pulseAnimator.removeAllListeners();
        }
        final TextView textView = (TextView) this.activity.findViewById(R.id.timerforeground);
        float f2 = ((float) (10 - (this.cardDelay - this.dealer))) / 10.0f;
        if (f2 < 0.0f) {
            f = 0.0f;
        } else {
            f = f2;
        }
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(textView, View.SCALE_Y, f, 1.0f);
        this.pulseAnimator = objectAnimatorOfFloat;
        objectAnimatorOfFloat.setDuration((long) (this.cardDelay - this.dealer - 1000));
        this.pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                textView.setBackground(GameController.this.activity.getDrawable(R.drawable.timerforeground2));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                textView.setBackground(GameController.this.activity.getDrawable(R.drawable.timerforeground));
            }
        });
        this.pulseAnimator.start();
    }

    public final void scheduleTimerUpdate() {
        this.handler.postDelayed(this::startNewDeal, 1000L);
    }

    public final int getPartnerSeat(int i) {
        if (i == 1) {
            return 3;
        }
        if (i == 2) {
            return 4;
        }
        if (i == 3) {
            return 1;
        }
        return i == 4 ? 2 : 0;
    }

    public int getTeamOf(int i) {
        return (i == 1 || i == 3) ? 1 : 2;
    }

    public class HandDisplay {
        public boolean canPlay = false;
        public boolean trumpRevealed = false;
        public boolean ca = true;
        public boolean ic = true;
        public boolean roundOver = false;
        public int trumpShown = 0;
        public int trickPosition = 1;
        public int leadSuit = 0;
        public int teamTwoPoints = 0;
        public int teamOnePoints = 0;
        public int trickCount = 0;
        public int handSize = 0;
        public int[] trickCards = new int[4];
        public int[] deck = new int[32];
        public ArrayList<Integer> playLog = new ArrayList<>();
        public TextView teamPoints = (TextView) GameController.this.activity.findViewById(R.id.teamPoints);
        public TextView yourTurn = (TextView) GameController.this.activity.findViewById(R.id.yourturn);
        public ImageView[] currentCards = {(ImageView) GameController.this.activity.findViewById(R.id.myCard),
                (ImageView) GameController.this.activity.findViewById(R.id.rightCard),
                (ImageView) GameController.this.activity.findViewById(R.id.partnerCard),
                (ImageView) GameController.this.activity.findViewById(R.id.leftCard)};

        // Cards are numbered 1 to 32, eight to a suit.
        public static void setSuitFromCard(HandDisplay handDisplay, int i) {
            handDisplay.leadSuit = ((i - 1) / 8) + 1;
        }

        public void collectTrick(int i) {
            int position = relativeSeat(i);
            View[] views = new View[4];
            views[0] = activity.findViewById(R.id.player1Cards);
            views[1] = activity.findViewById(R.id.avatar1);
            views[2] = activity.findViewById(R.id.avatar2);
            views[3] = activity.findViewById(R.id.avatar3);
            View target = views[position - 1];
            if (GameController.this.store.sound == 1) {
                try {
                    GameController.this.cardShoveSound.start();
                } catch (NullPointerException | IllegalStateException unused) {
                    GameController gameController = GameController.this;
                    gameController.cardShoveSound = MediaPlayer.create(gameController.activity, R.raw.cardshove);
                    GameController.this.cardShoveSound.start();
                }
            }
            for (int i2 = 0; i2 < 4; i2++) {
                final int index = i2;
                if (position == 1) {
                    ViewPropertyAnimator duration = this.currentCards[index].animate()
                            .x(target.getX() + (target.getWidth() / 2.0f)).y(target.getY()).setDuration(500L);
                    duration.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            HandDisplay.this.currentCards[index].setImageDrawable(null);
                            HandDisplay.this.currentCards[index].animate().setListener(null);
                        }
                    });
                } else {
                    ViewPropertyAnimator duration2 = this.currentCards[index].animate()
                            .x(target.getX()).y(target.getY()).setDuration(500L);
                    duration2.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            HandDisplay.this.currentCards[index].setImageDrawable(null);
                            HandDisplay.this.currentCards[index].animate().setListener(null);
                        }
                    });
                }
            }
        }

        public void showMarriage(int seat, int change) {
            GameController controller = GameController.this;
            if (controller.store.sound == 1) {
                MediaPlayer player = MediaPlayer.create(controller.activity, R.raw.marriage);
                try {
                    player.start();
                } catch (NullPointerException | IllegalStateException unused) {
                    MediaPlayer.create(GameController.this.activity, R.raw.marriage).start();
                }
            }
            String[] directions = {"Decreases", "Increases"};
            View view = ((LayoutInflater) GameController.this.activity.getSystemService("layout_inflater"))
                    .inflate(R.layout.popup, null);
            view.setId(R.id.marriageinfo);
            view.setElevation(30.0f);
            final ConstraintLayout layout = (ConstraintLayout) GameController.this.activity.findViewById(R.id.game);
            layout.addView(view);
            final ConstraintLayout popup = (ConstraintLayout) GameController.this.activity.findViewById(R.id.marriageinfo);
            popup.post(new Runnable() {
                @Override
                public void run() {
                    Display defaultDisplay = GameController.this.activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int height = point.y;
                    popup.setX(0.0f);
                    popup.setY((float) height - popup.getHeight());
                }
            });
            popup.setVisibility(0);
            ((TextView) popup.findViewById(R.id.popuptitle)).setText("MARRIAGE");
            popup.findViewById(R.id.popupimg).setVisibility(8);
            popup.findViewById(R.id.popupok).setVisibility(8);
            popup.findViewById(R.id.popupok3).setVisibility(8);
            popup.findViewById(R.id.popupok4).setVisibility(0);
            popup.findViewById(R.id.popupok4).setOnClickListener(view2 -> layout.removeView(popup));
            TextView description = (TextView) popup.findViewById(R.id.popupdesc);
            GameController controller2 = GameController.this;
            if (!controller2.localPlayer.sameAs(controller2.getPlayer(seat))) {
                description.setText(GameController.this.getPlayer(seat).name + " Has Got Marriage.");
            } else {
                description.setText("You Have Got Marriage.");
            }
            if (change != 2) {
                description.append(new StringBuilder("Bid ").append(directions[change]).append(" to ")
                        .append(GameController.this.bidding.bid).toString());
            }
        }

        public void startPlay() {
            GameController controller = GameController.this;
            int seat = controller.firstPlayer;
            int special = controller.bidState.pc;
            if (special != 0) {
                seat = special;
            }
            BidState state = GameController.this.bidState;
            if (state.trump == 5 && state.pc != 0) {
                revealSeventhCard();
                GameController.this.bidState.trump = 0;
            }
            teamPoints.setVisibility(0);
            teamPoints.setText("Your Team-0\nOpponents-0");
            for (int i2 = 0; i2 < 32; i2++) {
                deck[i2] = i2 + 1;
            }
            TileRules rules = new TileRules();
            View.OnClickListener listener = view -> {
                if (canPlay) {
                    int[] hand = new int[8];
                    GameController controller2 = GameController.this;
                    System.arraycopy(GameController.cardsOf(controller2, controller2.mySeat), 0, hand, 0, 8);
                    ViewGroup group = (ConstraintLayout) GameController.this.activity.findViewById(R.id.player1Cards);
                    if (view.getId() != R.id.trump) {
                        int index = group.indexOfChild(view);
                        if (trickPosition == 1) {
                            canPlay = false;
                            yourTurn.setVisibility(8);
                            int[] played = trickCards;
                            int me = GameController.this.mySeat;
                            played[me - 1] = hand[index];
                            placeCard(hand[index], me);
                            playCard(true, hand[index], GameController.this.mySeat, trickPosition, trickCount, 0);
                        } else if (rules.isInRow(leadSuit, hand[index]) == 0 && rules.countInRow(hand, leadSuit) != 0
                                || trumpRevealed && rules.isInRow(GameController.this.bidState.trump, hand[index]) == 0
                                && rules.countInRow(hand, GameController.this.bidState.trump) != 0) {
                            ((ConstraintLayout) GameController.this.activity.findViewById(R.id.wrongmove))
                                    .setVisibility(0);
                            TextView info = (TextView) GameController.this.activity.findViewById(R.id.wronginfo);
                            String[] suits = {"D i a m o n d s", "H e a r t z", "C l u b s", "S p a d e s"};
                            if (!trumpRevealed) {
                                info.setText(new StringBuilder("S e l e c t   A   ").append(suits[leadSuit - 1]).toString());
                            } else {
                                info.setText("S e l e c t   A   T r u m p   C a r d");
                            }
                        } else {
                            canPlay = false;
                            yourTurn.setVisibility(8);
                            int[] played = trickCards;
                            int me = GameController.this.mySeat;
                            played[me - 1] = hand[index];
                            placeCard(hand[index], me);
                            playCard(true, hand[index], GameController.this.mySeat, trickPosition, trickCount, 0);
                        }
                    } else {
                        if (trumpShown == 0 && trickPosition != 1 && rules.countInRow(hand, leadSuit) == 0) {
                            GameController controller3 = GameController.this;
                            if (controller3.bidState.pc == 0) {
                                playCard(false, 0, controller3.mySeat, trickPosition, trickCount, 0);
                                return;
                            }
                        }
                        if (trumpShown == 0) {
                            ((ConstraintLayout) GameController.this.activity.findViewById(R.id.wrongmove))
                                    .setVisibility(0);
                            ((TextView) GameController.this.activity.findViewById(R.id.wronginfo))
                                    .setText("C a n ' t   S e e   T h e   T r u m p   N o w");
                        }
                    }
                }
            };
            ImageView[] views = {(ImageView) GameController.this.activity.findViewById(R.id.card1),
                    (ImageView) GameController.this.activity.findViewById(R.id.card2),
                    (ImageView) GameController.this.activity.findViewById(R.id.card3),
                    (ImageView) GameController.this.activity.findViewById(R.id.card4),
                    (ImageView) GameController.this.activity.findViewById(R.id.card5),
                    (ImageView) GameController.this.activity.findViewById(R.id.card6),
                    (ImageView) GameController.this.activity.findViewById(R.id.card7),
                    (ImageView) GameController.this.activity.findViewById(R.id.card8),
                    (ImageView) GameController.this.activity.findViewById(R.id.trump)};
            for (int i2 = 0; i2 < 9; i2++) {
                views[i2].setOnClickListener(listener);
            }
            GameController controller4 = GameController.this;
            if (controller4.localPlayer.sameAs(controller4.getPlayer(seat))) {
                canPlay = true;
                yourTurn.setVisibility(0);
            }
            if (GameController.this.isComputerPlayer(seat)) {
                int playerSeat = seat;
                Runnable runnable = () -> playComputerCard(playerSeat);
                GameController.this.handler.postDelayed(runnable, 1000L);
            } else {
                int playerSeat = seat;
                Runnable runnable = () -> playComputerCard(playerSeat);
                GameController controller5 = GameController.this;
                controller5.handler.postDelayed(runnable, controller5.cardDelay - controller5.dealer);
            }
        }

        public final void playComputerCard(int seat) {
            int[] hand = new int[8];
            int[] unseen = new int[32];
            System.arraycopy(deck, 0, unseen, 0, 32);
            System.arraycopy(GameController.this.getSeatCards(seat), 0, hand, 0, 8);
            for (int i2 = 0; i2 < 8; i2++) {
                int card = hand[i2];
                for (int i4 = 0; i4 < 32; i4++) {
                    if (card == unseen[i4]) {
                        unseen[i4] = 0;
                    }
                }
            }
            int[] packed = TileRules.compact(unseen);
            int count = 0;
            for (int card : packed) {
                if (card != 0) {
                    count++;
                }
            }
            int[] others = new int[count];
            System.arraycopy(packed, 0, others, 0, count);
            int[] currentHand = new int[8];
            System.arraycopy(GameController.this.getSeatCards(seat), 0, currentHand, 0, 8);
            int pc = GameController.this.bidState.pc;
            int revealFlag;
            int choice;
            if (pc == 0) {
                int points = seat != 2 && seat != 4 ? teamOnePoints : teamTwoPoints;
                int partner = GameController.this.getPartnerSeat(seat);
                GameController controller = GameController.this;
                CardAi ai = new CardAi(trickPosition, seat, controller.bidding.bidder, trumpShown, leadSuit,
                        controller.bidState.trump, partner, currentHand, others, trickCards, trickCount, points,
                        controller.bidding.bid, controller.bidState.pi);
                choice = ai.chooseCard();
                revealFlag = ai.revealTrump == 1 ? 1 : 0;
            } else {
                choice = new SimpleCardAi(trickPosition, pc, currentHand, trickCards, leadSuit).chooseCard();
                revealFlag = 0;
            }
            if (revealFlag == 1) {
                playCard(false, choice, seat, trickPosition, trickCount, 0);
            } else {
                playCard(true, choice, seat, trickPosition, trickCount, 0);
            }
        }

        // Looks for a seat holding both marriage cards of the trump suit, unless one of them is on the table.
        public void checkForMarriage() {
            int trump = GameController.this.bidState.trump;
            int firstCard = (trump - 1) * 8 + 3;
            int secondCard = (trump - 1) * 8 + 4;
            for (int i3 = 0; i3 < 4; i3++) {
                int[] played = trickCards;
                if (played[i3] == firstCard || played[i3] == secondCard) {
                    return;
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat1Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat1Cards[i4] == secondCard) {
                            announceMarriage(1);
                            return;
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat2Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat2Cards[i4] == secondCard) {
                            announceMarriage(2);
                            return;
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat3Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat3Cards[i4] == secondCard) {
                            announceMarriage(3);
                            return;
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat4Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat4Cards[i4] == secondCard) {
                            announceMarriage(4);
                            return;
                        }
                    }
                }
            }
        }
    }
}
