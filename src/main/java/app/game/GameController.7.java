package app.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.q;

import com.norrezo.twentyninelite.R;

import java.util.ArrayList;
import java.util.Arrays;

public class GameController {
    public Activity activity;
    public Drawable[] cardDrawables;
    public MediaPlayer cardSlideSound;
    public Drawable[] trumpIcons;
    public SettingsStore settings;

    public BidState bidState;
    public BiddingRound bidding;

    public int dealer = 0;
    public int cardDelay = 0;

    public final Handler handler = new Handler();

    public g_2 gameClient;
    public PlayerInfo localPlayer;
    public q archiveQuery;
    public g_2 archiveRef;
    public boolean localMode = true;
    public BotRoster botRoster;

    public ObjectAnimator pulseAnimator;
    public c.f.a.f_2 confetti;
    public MediaPlayer applausePlayer;

    public int currentSeat;
    public int currentPlayer = 1;

    public class HandDisplay {
        public int[] handSlots = new int[4];
        public int cardCount = 0;
        public int bidSum = 0;

        public TextView yourTurnView = activity.findViewById(R.id.yourturn);

        public void renderHand(int playedTileId) {
            int[] displayHand = new int[8];
            System.arraycopy(getHand(currentSeat), 0, displayHand, 0, 8);
            for (int i = 0; i < 8; i++)
                if (playedTileId == displayHand[i]) displayHand[i] = 0;

            ImageView[] cardViews = {
                    activity.findViewById(R.id.card1), activity.findViewById(R.id.card2),
                    activity.findViewById(R.id.card3), activity.findViewById(R.id.card4),
                    activity.findViewById(R.id.card5), activity.findViewById(R.id.card6),
                    activity.findViewById(R.id.card7), activity.findViewById(R.id.card8)};

            for (int i = 0; i < 8; i++) {
                if (displayHand[i] != 0) {
                    cardViews[i].setVisibility(View.VISIBLE);
                    cardViews[i].setImageDrawable(cardDrawables[displayHand[i] - 1]);
                } else {
                    cardViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    public int callCounter = 0;
    public int[] callCounts = new int[4];
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();

    public class BidState {
        public int trumpSuit = 0;
        public int bidTotal = 0;
        public int tricks = 0;
        public int bids = 0;
        public int opponentPoints = 0;
        public int losses = 0;
    }

    public class BiddingRound {
        public int currentBid = 16;
        public int lastBidSlot = 0;
        public int lastCallSlot = 0;
        public int countingDown = 0;
        public int callCount = 0;
        public int activePlayer = 0;
        public int roundStartBid = 0;
        public int[] canBid = {1, 1, 1, 1};
        public int[] bidCounts = {0, 0, 0, 0};

        public void startRound() {
            for (int i = 0; i < 4; i++) {
                if (canBid[i] == 1) {
                    int slot = i + 1;
                    activePlayer = slot;
                    roundStartBid = currentBid;
                    bidState = new BidState();
                    int bidder = bidding.activePlayer;
                    if (bidder == currentSeat) {

                        TextView trumpTitle = (TextView) activity.findViewById(R.id.trumptitle);
                        TextView settrump = (TextView) activity.findViewById(R.id.settrump);
                        settrump.setVisibility(View.VISIBLE);
                        trumpTitle.setVisibility(View.GONE);


                        ImageView dice = (ImageView) activity.findViewById(R.id.dicetrump);
                        ImageView heart = (ImageView) activity.findViewById(R.id.heartztrump);
                        ImageView clubs = (ImageView) activity.findViewById(R.id.clubstrump);
                        ImageView spades = (ImageView) activity.findViewById(R.id.spadestrump);
                        ImageView seventh = (ImageView) activity.findViewById(R.id.seventhtrump);
                        ImageView joker = (ImageView) activity.findViewById(R.id.jokertrump);
                        ImageView[] suitViews = {dice, heart, clubs, spades, seventh, joker};

                        ImageView trump = (ImageView) activity.findViewById(R.id.trump);
                        int[] trumpPos = new int[2];
                        trump.getLocationOnScreen(trumpPos);

                        TranslateAnimation animation = null;
                        for (int j = 0; j < 6; j++) {
                            int[] suitPos = new int[2];
                            suitViews[j].setVisibility(View.VISIBLE);
                            suitViews[j].getLocationOnScreen(suitPos);
                            float dx = suitPos[0] - trumpPos[0];
                            float dy = suitPos[1] - trumpPos[1];
                            animation = new TranslateAnimation(-dx, 0, -dy, 0);
                            animation.setDuration(500);
                            suitViews[j].startAnimation(animation);
                        }
                        trump.setVisibility(View.INVISIBLE);
                        animation.setAnimationListener(new CardViewsAnimationListener(GameController.this, suitViews));

                        Runnable r = new Runnable() { public void run() { pickTrumpSuit(suitViews); } };
                        handler.postDelayed(r, cardDelay - dealer);
                    } else if (isBot(bidder)) {
                        TileRules tileRules = new TileRules();
                        int[] hand = new int[4];
                        System.arraycopy(getHand(bidding.activePlayer), 0, hand, 0, 4);
                        bidState.trumpSuit = tileRules.pickDominantGroup(hand);
                        Runnable r = new Runnable() { public void run() { sendTrumpInfo(); } };
                        handler.postDelayed(r, 1000);
                    } else {
                        TileRules tileRules = new TileRules();
                        int[] hand = new int[4];
                        System.arraycopy(getHand(bidding.activePlayer), 0, hand, 0, 4);
                        bidState.trumpSuit = tileRules.pickDominantGroup(hand);
                        Runnable r = new Runnable() { public void run() { sendTrumpInfo(); } };
                        handler.postDelayed(r, cardDelay - dealer);
                    }
                    break;
                }
            }
        }

        public void autoBidFirst(int slotArg) { decideBid(slotArg); }
        public void autoBidSecond(int slotArg) { decideBid(slotArg); }
        public void autoBidLead() { decideBid(currentPlayer); }
        public void autoBidLeadRetry() { decideBid(currentPlayer); }

        public void decideBid(int slot) {
            int score = bidCounts[slot - 1];
            if (countingDown == 0) {
                if (score >= currentBid) {
                    if (lastCallSlot == 0 || getPartnerSeat(lastCallSlot) != slot) {
                        setThinkingText(slot, Integer.toString(currentBid));
                        sendCallData(currentBid, slot);
                        return;
                    }
                    // Answering the partner's call needs two more points of strength
                    score -= 2;
                    if (score >= currentBid) {
                        setThinkingText(slot, Integer.toString(currentBid));
                        sendCallData(currentBid, slot);
                        return;
                    }
                }
                setThinkingText(slot, "PASS");
                sendCallData(0, slot);
            } else {
                if (score > currentBid) {
                    if (lastBidSlot == 0 || getPartnerSeat(lastBidSlot) != slot) {
                        setThinkingText(slot, Integer.toString(++currentBid));
                        sendCallData(currentBid, slot);
                        return;
                    }
                    // Outbidding the partner needs two more points of strength
                    score -= 2;
                    if (score > currentBid) {
                        setThinkingText(slot, Integer.toString(++currentBid));
                        sendCallData(currentBid, slot);
                        return;
                    }
                }
                setThinkingText(slot, "PASS");
                sendCallData(0, slot);
            }
        }

        public void setThinkingText(int thinkingSlot, String text) {
            if (currentSeat == 1) {
                if (thinkingSlot == 2) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.GONE);
                    thinking1.setText(text);
                } else if (thinkingSlot == 3) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.GONE);
                    thinking2.setText(text);
                } else if (thinkingSlot == 4) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.GONE);
                    thinking3.setText(text);
                }
            } else if (currentSeat == 2) {
                if (thinkingSlot == 3) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.GONE);
                    thinking1.setText(text);
                } else if (thinkingSlot == 4) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.GONE);
                    thinking2.setText(text);
                } else if (thinkingSlot == 1) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.GONE);
                    thinking3.setText(text);
                }
            } else if (currentSeat == 3) {
                if (thinkingSlot == 4) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.GONE);
                    thinking1.setText(text);
                } else if (thinkingSlot == 1) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.GONE);
                    thinking2.setText(text);
                } else if (thinkingSlot == 2) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.GONE);
                    thinking3.setText(text);
                }
            } else if (currentSeat == 4) {
                if (thinkingSlot == 1) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.GONE);
                    thinking1.setText(text);
                } else if (thinkingSlot == 2) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.GONE);
                    thinking2.setText(text);
                } else if (thinkingSlot == 3) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.GONE);
                    thinking3.setText(text);
                }
            }
        }


        public void showThinking(int thinkingSlot) {
            if (currentSeat == 1) {
                if (thinkingSlot == 2) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.VISIBLE);
                    thinking1.setVisibility(View.VISIBLE);
                    thinking1.setText(null);
                } else if (thinkingSlot == 3) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.VISIBLE);
                    thinking2.setVisibility(View.VISIBLE);
                    thinking2.setText(null);
                } else if (thinkingSlot == 4) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.VISIBLE);
                    thinking3.setVisibility(View.VISIBLE);
                    thinking3.setText(null);
                }
            } else if (currentSeat == 2) {
                if (thinkingSlot == 3) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.VISIBLE);
                    thinking1.setVisibility(View.VISIBLE);
                    thinking1.setText(null);
                } else if (thinkingSlot == 4) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.VISIBLE);
                    thinking2.setVisibility(View.VISIBLE);
                    thinking2.setText(null);
                } else if (thinkingSlot == 1) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.VISIBLE);
                    thinking3.setVisibility(View.VISIBLE);
                    thinking3.setText(null);
                }
            } else if (currentSeat == 3) {
                if (thinkingSlot == 4) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.VISIBLE);
                    thinking1.setVisibility(View.VISIBLE);
                    thinking1.setText(null);
                } else if (thinkingSlot == 1) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.VISIBLE);
                    thinking2.setVisibility(View.VISIBLE);
                    thinking2.setText(null);
                } else if (thinkingSlot == 2) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.VISIBLE);
                    thinking3.setVisibility(View.VISIBLE);
                    thinking3.setText(null);
                }
            } else if (currentSeat == 4) {
                if (thinkingSlot == 1) {
                    TextView thinking1 = (TextView) activity.findViewById(R.id.thinking1);
                    LinearLayout think1 = (LinearLayout) activity.findViewById(R.id.think1);
                    think1.setVisibility(View.VISIBLE);
                    thinking1.setVisibility(View.VISIBLE);
                    thinking1.setText(null);
                } else if (thinkingSlot == 2) {
                    TextView thinking2 = (TextView) activity.findViewById(R.id.thinking2);
                    LinearLayout think2 = (LinearLayout) activity.findViewById(R.id.think2);
                    think2.setVisibility(View.VISIBLE);
                    thinking2.setVisibility(View.VISIBLE);
                    thinking2.setText(null);
                } else if (thinkingSlot == 3) {
                    TextView thinking3 = (TextView) activity.findViewById(R.id.thinking3);
                    LinearLayout think3 = (LinearLayout) activity.findViewById(R.id.think3);
                    think3.setVisibility(View.VISIBLE);
                    thinking3.setVisibility(View.VISIBLE);
                    thinking3.setText(null);
                }
            }
        }




        public void showBidPanel() {
            ConstraintLayout layout = (ConstraintLayout) activity.findViewById(R.id.call);
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, 1, 0.5f, 1, 0.5f);
            animation.setDuration(300);
            animation.setInterpolator(new OvershootInterpolator());
            layout.setAnimation(animation);
            layout.setVisibility(View.VISIBLE);

            int[] panelButtons = {R.id.c16, R.id.c17, R.id.c18, R.id.c19, R.id.c20, R.id.c21, R.id.c22,
                    R.id.c23, R.id.c24, R.id.c25, R.id.c26, R.id.c27, R.id.c28, R.id.pass};

            if (countingDown == 0) {
                for (int i = 0; i < currentBid - 16; i++)
                    activity.findViewById(panelButtons[i]).setVisibility(View.INVISIBLE);
            } else {
                for (int i = 0; i <= currentBid - 16; i++)
                    activity.findViewById(panelButtons[i]).setVisibility(View.INVISIBLE);
            }

            TextView[] buttons = new TextView[14];
            for (int i = 0; i < 14; i++) {
                buttons[i] = (TextView) activity.findViewById(panelButtons[i]);
                buttons[i].setOnClickListener((View v) -> {
                    layout.clearAnimation();
                    layout.setVisibility(View.GONE);
                    onBidButtonClick(v);
                });
            }
            Runnable autoPass = () -> {
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    decideBid(currentSeat);
                }
            }; handler.postDelayed(autoPass, cardDelay - dealer);
        }

         public void onBidButtonClick(View v) {


            int[] panelButtons = {R.id.c16, R.id.c17, R.id.c18, R.id.c19, R.id.c20, R.id.c21, R.id.c22,
                    R.id.c23, R.id.c24, R.id.c25, R.id.c26, R.id.c27, R.id.c28};
            int result;
            if (v.getId() == R.id.pass) {
                result = 0;
                sendCallData(result, currentSeat);
            } else {
                result = 0;
                for (int i = 0; i < 13; i++)
                    if (v.getId() == panelButtons[i]) result = i + 16;
                sendCallData(result, currentSeat);
            }
        }

        // Estimates an opening bid from the strength of the hand's dominant group.
        public int estimateBid(int[] hand) {
            TileRules tileRules = new TileRules();
            int points = tileRules.groupPoints(hand, tileRules.pickDominantGroup(hand));
            int bid = 17;
            if (points >= 20) {
                bid = 21;
            } else if (points == 19) {
                bid = 20;
            } else if (points >= 17) {
                bid = 19;
            } else if (points >= 14) {
                bid = 18;
            } else if (points < 12) {
                if (points >= 10) {
                    bid = 16;
                } else if (tileRules.groupTileCount(hand, tileRules.pickDominantGroup(hand)) < 3) {
                    bid = 0;
                }
            }
            return tileRules.countPairs(hand) >= 2
                    || tileRules.countPairs(hand) == 1 && tileRules.groupOf(tileRules.firstPairTile(hand)) == tileRules.pickDominantGroup(hand)
                    ? bid + 1 : bid;
        }

        public void sendCallData(final int bidValue, final int seat) {
            GameState callState = new GameState("CALLDATA", Arrays.toString(new int[]{bidValue, seat}), dealer);

            if (!localMode) {
                gameClient.m(new c.d.c.m.t() {
                    @Override
                    public void a(d_2 w, boolean e, c_2 context) {
                        if (e && context != null && context.c() != null) {
                            archiveRef.k().n(context.c());
                            if (seat != currentSeat && !isBot(seat)) {
                                callCounts[seat - 1]++;
                                if (callCounts[seat - 1] == 3) replaceWithBot(seat);
                            }
                        }
                    }

                    @Override
                    public c.d.c.m.u b(c.d.c.m.m mutableData) {
                        if (mutableData.b() != null) {
                            GameState existing = (GameState) c.a.c.a.a_2.y(mutableData, GameState.class);
                            if (existing != null) {
                                if (existing.gameStage.equals("NEWDEAL")) {
                                    mutableData.c(callState);
                                } else if (!existing.gameStage.equals("CALLDATA") ||
                                        Integer.parseInt(splitGameData(existing.gameDataStr)[1]) == seat) {
                                    return e_2.c();
                                } else {
                                    mutableData.c(callState);
                                }
                            }
                        }
                        return new c.d.c.m.u(true, mutableData.a(), null);
                    }
                }, false);
            } else {
                pendingStage = "CALLDATA";
                pendingActions = new ArrayList<>();
                pendingActions.add(new NewDealTask(this, seat, callState));
            }
        }

    }
}
