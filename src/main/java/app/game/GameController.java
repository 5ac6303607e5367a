/*
 * Runs a four-seat card game (calling, trump, doubles, tricks and scoring) over a Firebase
 * Realtime Database room. Each move is a GameState, a stage name plus a bracketed data string. A
 * transaction either writes it over the single "gamedata" node or aborts, and each committed value
 * is pushed to "gamearchive". At start, an existing archive is replayed through gameListener in
 * local mode. In that mode outgoing moves are queued in pendingActions instead of written, and
 * after five quiet seconds lobbyListener follows the live node. Both listeners hand states to
 * handleStage, which updates the seat arrays, BiddingRound, BidState and HandDisplay, redraws the
 * table and posts the next bot or timeout move on the shared handler.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.Helpers;

import com.google.android.gms.common.internal.Objects;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.KeyIndex;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.StringNode;
import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

/**
 * Every view is looked up through the Activity given to the constructor, and the Handler field
 * binds to the constructing thread's Looper. The controller must therefore be built and used on
 * the main thread after the game layout is set.
 */
public class GameController {
    /**
     * Loaded in the constructor. Its sound field equal to 1 turns on each card, marriage, applause
     * and aww sound.
     */
    public SettingsStore settings;
    public Activity activity;

    /**
     * Reassigned in the constructor to the room's "gamedata" child. That node holds one GameState
     * at a time, and every move is a transaction that reads the stored stage and then overwrites
     * it or aborts.
     */
    public DatabaseReference gameClient;
    /**
     * The room's "gamearchive" child. Each committed transaction pushes its resulting value here,
     * and lobbyListener pushes the live states it applies, so a client that starts later can
     * replay the game.
     */
    public DatabaseReference archiveRef;
    /**
     * Key-ordered view of archiveRef built in the constructor. Push keys sort by creation time, so
     * gameListener walks the entries in the order they were added.
     */
    public Query archiveQuery;
    /**
     * Subtracted from cardDelay in every wait granted to a human seat, and passed as the last
     * argument of each new GameState.
     */
    public int dealer = 0;
    /**
     * Set by handleStage to the received state's time plus 10000. A human seat then gets cardDelay
     * - dealer milliseconds before a default move is sent for it: with time 5000 and dealer 0 that
     * is 15000 ms.
     */
    public int cardDelay = 0;
    /**
     * Shared by all scheduled bot moves and timeouts. Most stages call
     * removeCallbacksAndMessages(null) on arrival and drop everything still pending, so a posted
     * action runs only if no newer stage arrives first.
     */
    public final Handler handler = new Handler();

    /**
     * True while the archive is being replayed. In this mode the send methods set pendingStage and
     * queue a Runnable instead of writing. It turns false when replay has been quiet for five
     * seconds, when no archive exists, or when lobbyListener sees STARTGAME.
     */
    public boolean localMode = true;

    /**
     * The user on this device. It is compared with getPlayer(seat) through isSamePlayer to decide
     * whose hand, popups and dialogs this screen shows.
     */
    public PlayerInfo localPlayer;

    /**
     * Absolute seat, 1 to 4, of the local user. relativeSeat and the three thinking labels place
     * every other seat relative to it.
     */
    public int currentSeat;

    /**
     * Created on each NEWDEAL and set to null by resetTable.
     */
    public BiddingRound bidding;

    /**
     * Replaced by a fresh BidState whenever startRound picks the bidder, and set to null by
     * resetTable.
     */
    public BidState bidState;

    /**
     * Trick-play state, created when SINGLEHANDDATA starts play and set to null by resetTable.
     * SEETRUMP, PLAYCARD and SKIP dereference it, so those stages need play to have started.
     */
    public HandDisplay pending;

    /**
     * Particle effects. Each non-null one is cancelled when NEWROUND arrives and when the
     * round-result continue button is pressed.
     */
    public ParticleSystem pendingActionA;
    public ParticleSystem pendingActionB;
    public ParticleSystem pendingActionC;
    public ParticleSystem pendingActionD;
    public ParticleSystem pendingActionE;
    public ParticleSystem pendingActionF;

    /**
     * alertSound and applausePlayer are recreated on each use and released on completion.
     * cardShoveSound and cardSlideSound are created in the constructor and recreated when start()
     * throws.
     */
    public MediaPlayer alertSound;
    public MediaPlayer cardShoveSound;
    public MediaPlayer cardSlideSound;
    public MediaPlayer applausePlayer;
    public ObjectAnimator pulseAnimator;

    /**
     * Seat roster holding user1 to user4 and a serials string such as "[3, 1, 4, 2]". getPlayer
     * and isBot parse serials on every call, and a user whose id is null counts as a bot.
     */
    public BotRoster game;

    /**
     * Five-second countdown. During replay it restarts after each archive entry and ends replay
     * when it runs out. When the archive shrinks or disappears, a separate countdown restarts
     * replay instead.
     */
    public CountDownTimer turnTimer;

    /**
     * Per-seat count of moves this client committed for a different human seat (calls, doubles and
     * single-hand answers). The third such move replaces that seat with a bot, and GAMEINFO resets
     * all four counts.
     */
    public int[] callCounts = new int[4];

    /**
     * States already applied. gameListener skips any entry that isSameAs one of them.
     * lobbyListener treats a match as the point where replay has caught up and then sets the list
     * to null, so live states are no longer compared.
     */
    public ArrayList<GameState> history = new ArrayList<>();

    /**
     * Stage of the last queued or replayed move. The send methods compare it before queuing, so
     * repeated moves of one stage share a queue and a new stage starts a fresh one. gameListener
     * also uses it to decide whether an older archive entry may still apply.
     */
    public String pendingStage = "";

    /**
     * Moves queued during replay instead of being written. When lobbyListener finds that the live
     * state was already replayed, each queued move is posted to run 15 seconds later.
     */
    public ArrayList<Runnable> pendingActions = new ArrayList<>();


    /**
     * Replays the archive. Each callback carries the whole archive, so every entry is revisited
     * and those already in history are skipped.
     */
    public ValueEventListener gameListener = new ValueEventListener() {
        public long lastSeen = 0; // child count seen on the last update

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Replay has already ended; a late callback only detaches this listener.
            if (!localMode) {
                archiveQuery.removeEventListener(this);
                return;
            }

            if (dataSnapshot.getValue() != null) {

                // A child count below the previous one means entries were removed, and the else
                // branch restarts replay from scratch. An equal or larger count is processed.
                if (lastSeen <= dataSnapshot.node.node.getChildCount()) {

                    lastSeen = dataSnapshot.node.node.getChildCount();

                    // Walks the archived children in key order with DataSnapshot's child iterator
                    // classes, wrapping each child as its own snapshot.
                    Iterator<NamedNode> iterator = dataSnapshot.node.iterator();
                    DataSnapshot.ChildrenIterable line = new DataSnapshot.ChildrenIterable(dataSnapshot, iterator);
                    DataSnapshot.ChildrenIterable.ChildIterator lineDown = new DataSnapshot.ChildrenIterable.ChildIterator(line);

                    while (lineDown.hasNext()) {
                        DataSnapshot line1Down = lineDown.next();
                        // A null mapping result skips the entry entirely: nothing is applied,
                        // recorded or timed for it.
                        GameState state = CustomClassMapper.convertToCustomClass(line1Down.node.node.getValue(), GameState.class);

                        if (state != null) {
                            boolean historyContainsState = false; // Flag variable to track if state exists in history

                            if (history != null) {
                                for (GameState otherState : history) {
                                    if (otherState.isSameAs(state)) {
                                        historyContainsState = true;
                                        break; // State found in history, no need to continue checking
                                    }
                                }
                            }
                            if (!historyContainsState) {
                                // Accepts entries at most one time unit older than the last one
                                // applied. With lastTime 100, an entry with time 99 passes here
                                // and one with time 98 goes to the stage check in the else branch.
                                if (lastTime - 1 <= state.time) {
                                    lastTime = state.time;
                                    // STARTGAME is handled here instead of in handleStage: the
                                    // lobby is hidden, the friends list closed, and a new deal
                                    // requested one second later.
                                    if (state.gameStage.equals("STARTGAME")) {
                                        pendingStage = "STARTGAME";
                                        activity.findViewById(com.norrezo.twentyninelite.R.id.lobby).setVisibility(View.GONE);
                                        activity.findViewById(com.norrezo.twentyninelite.R.id.hidefriendslist).performClick();
                                        scheduleTimerUpdate();

                                    } else {

                                        // An exception thrown while applying one entry is
                                        // swallowed, so the remaining entries still replay.
                                        try {
                                            handleStage(state);
                                        } catch (Exception exception) {

                                        }
                                    }
                                } else {
                                    // an older state passes only when it follows the pending stage
                                    if (!(state.gameStage.equals("NEWDEAL") && !pendingStage.equals("STARTGAME") && !pendingStage.equals("GAMEINFO")) &&
                                            !(state.gameStage.equals("CALLDATA") && !pendingStage.equals("NEWDEAL") && !pendingStage.equals("CALLDATA")) &&
                                            !(state.gameStage.equals("NEWROUND") && !pendingStage.equals("PLAYCARD") && !pendingStage.equals("NEWROUND") && !pendingStage.equals("SKIP") &&
                                                    !pendingStage.equals("SEVENTHDATA")))
                                    {

                                        // Only NEWDEAL, CALLDATA and NEWROUND are filtered above.
                                        // NEWDEAL needs a pending STARTGAME or GAMEINFO, CALLDATA
                                        // a pending NEWDEAL or CALLDATA, and NEWROUND a pending
                                        // PLAYCARD, NEWROUND, SKIP or SEVENTHDATA. Every other
                                        // stage passes. Accepting the entry moves lastTime back to
                                        // its time.
                                        pendingStage = state.gameStage;
                                        lastTime = state.time;
                                        if (state.gameStage.equals("STARTGAME")) {
                                            activity.findViewById(com.norrezo.twentyninelite.R.id.lobby).setVisibility(View.GONE);
                                            activity.findViewById(com.norrezo.twentyninelite.R.id.hidefriendslist).performClick();
                                            scheduleTimerUpdate();

                                        } else {

                                            try {
                                                handleStage(state);
                                            } catch (Exception exception) {

                                            }
                                        }
                                    }
                                }
                            }

                            // Every decoded entry is recorded, whether it was applied, filtered
                            // out or already present, so later callbacks skip it.
                            history.add(state);

                            // Restarting the countdown for each entry means it expires only five
                            // seconds after the last entry processed. On expiry the client leaves
                            // replay, hides the progress bar and follows the live node with
                            // lobbyListener.
                            if (turnTimer != null) {
                                turnTimer.cancel();
                            }
                            turnTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    localMode = false;
                                    archiveQuery.removeEventListener(gameListener);
                                    activity.findViewById(com.norrezo.twentyninelite.R.id.progressbar).setVisibility(View.GONE);
                                    gameClient.addValueEventListener(lobbyListener);
                                }
                            };
                            turnTimer.start();
                        }
                    }
                } else {

                    // The archive shrank. The child count is forgotten, every scheduled move is
                    // cancelled and this listener detaches before a full restart.
                    lastSeen = 0;

                    handler.removeCallbacksAndMessages(null);

                    archiveQuery.removeEventListener(this);

                    // If a turnTimer exists, cancel it
                    if (turnTimer != null) {
                        turnTimer.cancel();
                    }

                    history = new ArrayList<>();

                    // After five seconds the table is cleared and the listener is attached again,
                    // which replays the archive from its first entry with an empty history.
                    turnTimer = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            resetTable();
                            history = new ArrayList<>();
                            archiveQuery.addValueEventListener(gameListener);
                        }
                    };
                    turnTimer.start();
                }
            } else {
                // The same restart runs when the archive holds no value at all.
                lastSeen = 0;

                handler.removeCallbacksAndMessages(null);

                archiveQuery.removeEventListener(this);

                // If a turnTimer exists, cancel it
                if (turnTimer != null) {
                    turnTimer.cancel();
                }

                history = new ArrayList<>();

                turnTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        resetTable();
                        history = new ArrayList<>();
                        archiveQuery.addValueEventListener(gameListener);
                    }
                };
                turnTimer.start();
            }

        }

    };

    /**
     * Time of the last archive entry applied. It starts at 0, so the first entry passes whenever
     * its time is -1 or more.
     */
    public int lastTime = 0;


    /**
     * Follows the live node once replay has ended. INLOBBY states are ignored, STARTGAME switches
     * to live mode and requests a deal, and other stages apply only in live mode.
     */
    public ValueEventListener lobbyListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                if (CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), GameState.class) != null) {
                    GameState state = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), GameState.class);
                    if (state != null) {
                        if (!state.gameStage.equals("INLOBBY")) {
                            if (state.gameStage.equals("STARTGAME")) {
                                // STARTGAME forces live mode even if replay had not finished.
                                localMode = false;
                                activity.findViewById(com.norrezo.twentyninelite.R.id.lobby).setVisibility(View.GONE);
                                activity.findViewById(com.norrezo.twentyninelite.R.id.hidefriendslist).performClick();
                                scheduleTimerUpdate();

                            }else if (!localMode) {

                                // A live state already seen during replay marks where this client
                                // caught up. Its queued moves are posted 15 seconds later, then
                                // the queue and history are set to null so the check is skipped
                                // while history stays null. The duplicate itself is not reapplied.
                                if(history != null) {
                                    for (GameState otherState : history) {
                                        if (otherState.isSameAs(state)) {
                                            if (pendingActions !=null && pendingActions.size() > 0) {
                                                for (Runnable action : pendingActions) {
                                                    handler.postDelayed(action, 15000);
                                                }
                                            }
                                            pendingActions = null;
                                            history = null;
                                            return;
                                        }
                                    }
                                }

                                // settings the state in the archive
                                archiveRef.push().setValue(state);
                                // Each new live state is appended to the archive before it is
                                // applied, so a client joining later replays it too.
                                handleStage(state);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Each hand holds eight card ids, with 0 marking an empty slot once a card is played or
     * removed. Ids run 1 to 32: the suit of id c is (c - 1) / 8 + 1 and its rank slot is (c - 1) %
     * 8.
     */
    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    /**
     * The deal as received in NEWDEAL. Seat n's cards are entries (n - 1) * 8 to (n - 1) * 8 + 7.
     * Play only zeroes the seat arrays, so cancelRound and dealHand read the original hands from
     * here.
     */
    public int[] allCards = new int[32];

    /**
     * Seat that opens the calling and leads the first trick. resetRound sets it to 1, GAMEINFO
     * reads it from the data, and finishRound and a refused seventh card advance it, wrapping 4 to
     * 1.
     */
    public int currentPlayer = 1;
    /**
     * Counts declines during the double, redouble and full-set stages. The second decline deals
     * the rest of the cards, and any acceptance resets it.
     */
    public int passCount = 0;
    /**
     * Game score of team 1 (seats 1 and 3); gameModeB is team 2's (seats 2 and 4). finishRound
     * keeps both within -6 to 6, and a score of 6 or -6 on either side ends the game.
     */
    public int gameModeA = 0;
    public int gameModeB = 0;
    public Drawable background;
    /**
     * Icons in the order diamonds, hearts, clubs, spades, joker, seventh card, so suit numbers 1
     * to 4 use indices 0 to 3.
     */
    public Drawable[] trumpIcons;
    /**
     * Face images indexed by card id minus 1.
     */
    public Drawable[] cardDrawables;

    /**
     * Sum of all card points as advanceTurn counts them: 3 + 2 + 1 + 1 = 7 per suit, times four
     * suits. A team ending the round with exactly this many counts as a perfect win.
     */
    static final int MAX_POINT = 28;



    /**
     * Contract flags for one deal. trumpSuit is 0 when no suit is set, 1 to 4 for a suit, and 5
     * while the seventh card stands in for trump. bidTotal, tricks and bids hold the seats that
     * set double, redouble and full set (0 when nobody did). opponentPoints holds the seat playing
     * single hand, and losses the id of the seventh card.
     */
    public class BidState {
        public int trumpSuit = 0;
        public int bidTotal = 0;
        public int tricks = 0;
        public int bids = 0;
        public int opponentPoints = 0;
        public int losses = 0;

    }

    /**
     * Calling state for one deal. currentBid is the value on the table, starting at 16.
     * countingDown is 0 when the seat to call may hold that value and 1 when it must go higher.
     * lastBidSlot and lastCallSlot are the two contesting seats, callCount counts passes, canBid
     * marks seats that have not passed, and bidCounts holds each seat's estimate.
     */
    public class BiddingRound {
        public final GameController controller = GameController.this;
        public int currentBid = 16;
        public int lastBidSlot = 0;
        public int lastCallSlot = 0;
        public int countingDown = 0;
        public int callCount = 0;
        public int activePlayer = 0;
        public int roundStartBid = 0;
        public int[] canBid = {1, 1, 1, 1};
        public int[] bidCounts = {0, 0, 0, 0};

        /**
         * Ends the calling. The lowest-numbered seat that never passed becomes the bidder, and the
         * contract is fixed at currentBid. The bidder then chooses trump: the local user through
         * the trump icons, a bot after one second, and another human seat gets the same automatic
         * choice after the full human wait. If every seat passed, nothing happens.
         */
        public void startRound() {
            for (int i = 0; i < 4; i++) {
                if (canBid[i] == 1) {
                    int slot = i + 1;
                    activePlayer = slot;
                    roundStartBid = currentBid;
                    // A fresh BidState here starts the double, redouble, full-set and single-hand
                    // flags at zero for this bidder.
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

                        // Each of the six icons starts at the face-down trump card's screen
                        // position and slides to its own place over 500 ms, while the trump card
                        // is hidden.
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
                        // Only the last animation created gets the listener, so its end stands for
                        // the whole fan-out.
                        animation.setAnimationListener(new CardViewsAnimationListener(GameController.this, suitViews));

                        // If the local bidder has not picked by the deadline, pickTrumpSuit
                        // chooses from the first four cards and clicks that icon.
                        Runnable r = new Runnable() { public void run() { pickTrumpSuit(suitViews); } };
                        handler.postDelayed(r, cardDelay - dealer);
                    } else if (isBot(bidder)) {
                        CardRules rules = new CardRules();
                        int[] hand = new int[4];
                        // Only the first four cards are read, the ones showCards(1) reveals before
                        // dealHand shows all eight.
                        System.arraycopy(getHand(bidding.activePlayer), 0, hand, 0, 4);
                        bidState.trumpSuit = rules.strongestSuit(hand);
                        Runnable r = new Runnable() { public void run() { sendTrumpInfo(); } };
                        handler.postDelayed(r, 1000);
                    } else {
                        CardRules rules = new CardRules();
                        int[] hand = new int[4];
                        System.arraycopy(getHand(bidding.activePlayer), 0, hand, 0, 4);
                        bidState.trumpSuit = rules.strongestSuit(hand);
                        Runnable r = new Runnable() { public void run() { sendTrumpInfo(); } };
                        handler.postDelayed(r, cardDelay - dealer);
                    }
                    break;
                }
            }
        }

        /**
         * Entry points posted as delayed actions by handleStage. All of them decide through
         * decideBid; the last two decide for the opening seat held in currentPlayer.
         */
        public void autoBidFirst(int slotArg) { decideBid(slotArg); }
        public void autoBidSecond(int slotArg) { decideBid(slotArg); }
        public void autoBidLead() { decideBid(currentPlayer); }
        public void autoBidLeadRetry() { decideBid(currentPlayer); }

        /**
         * Chooses a call from the seat's estimate. With countingDown 0 the seat holds at
         * currentBid when the estimate reaches it. With countingDown 1 it raises by one when the
         * estimate is strictly higher. Competing with the partner costs two points: at currentBid
         * 18, an estimate of 20 with the partner as lastBidSlot gives 18, not above 18, so the
         * seat passes, while an opponent of that seat would bid 19.
         */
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
                        // The pre-increment changes the local currentBid before the call is sent;
                        // CALLDATA then sets it again from the received value.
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

        /**
         * Writes a seat's call into its label and hides that seat's spinner. Label 1 belongs to
         * the seat after currentSeat, label 2 to the one two places on and label 3 to the one
         * three places on, wrapping from 4 to 1. The local seat has no label, so its own calls
         * change nothing here.
         */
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


        /**
         * Uses the same seat-to-label mapping as setThinkingText but shows the spinner and the
         * label and blanks the text while the seat decides.
         */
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




        /**
         * Shows the call panel for the local seat with a 300 ms overshoot scale from its centre.
         * Buttons c16 to c28 and pass sit at indices 0 to 13, so a value's index is the value
         * minus 16.
         */
        public void showBidPanel() {
            ConstraintLayout layout = (ConstraintLayout) activity.findViewById(R.id.call);
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, 1, 0.5f, 1, 0.5f);
            animation.setDuration(300);
            animation.setInterpolator(new OvershootInterpolator());
            layout.setAnimation(animation);
            layout.setVisibility(View.VISIBLE);

            int[] panelButtons = {R.id.c16, R.id.c17, R.id.c18, R.id.c19, R.id.c20, R.id.c21, R.id.c22,
                    R.id.c23, R.id.c24, R.id.c25, R.id.c26, R.id.c27, R.id.c28, R.id.pass};

            // Holding hides values below currentBid; raising also hides currentBid itself. At
            // currentBid 18, countingDown 0 hides 16 and 17, and countingDown 1 hides 18 as well.
            // Hidden buttons stay hidden until resetTable shows all fourteen again.
            if (countingDown == 0) {
                for (int i = 0; i < currentBid - 16; i++)
                    activity.findViewById(panelButtons[i]).setVisibility(View.INVISIBLE);
            } else {
                for (int i = 0; i <= currentBid - 16; i++)
                    activity.findViewById(panelButtons[i]).setVisibility(View.INVISIBLE);
            }

            TextView[] buttons = new TextView[14];
            // Listeners are set afresh on each showing. A click closes the panel before the call
            // is sent.
            for (int i = 0; i < 14; i++) {
                buttons[i] = (TextView) activity.findViewById(panelButtons[i]);
                buttons[i].setOnClickListener((View v) -> {
                    layout.clearAnimation();
                    layout.setVisibility(View.GONE);
                    onBidButtonClick(v);
                });
            }
            // Fallback after the human wait: if the panel is still showing, decideBid makes the
            // local seat's call, which may hold or raise as well as pass.
            Runnable autoPass = () -> {
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    decideBid(currentSeat);
                }
            }; handler.postDelayed(autoPass, cardDelay - dealer);
        }

         /**
          * Maps the clicked view to a call. Pass gives 0, c16 to c28 give 16 to 28 by their index,
          * and an id found in neither still gives 0.
          */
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
        public static int estimateBid(int[] hand) {
            CardRules rules = new CardRules();
            int points = rules.rankSumInSuit(hand, rules.strongestSuit(hand));
            // The starting value 17 is kept for sums of 12 or 13, and for sums under 10 when the
            // strongest suit has three or more of the four cards. Sums of 20 or more give 21, 19
            // gives 20, 17 or 18 give 19, 14 to 16 give 18, 10 or 11 give 16, and under 10 with
            // fewer than three cards in that suit gives 0.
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
                } else if (rules.countInSuit(hand, rules.strongestSuit(hand)) < 3) {
                    bid = 0;
                }
            }
            // One is added when countJacks finds two or more, or exactly one whose suit is the
            // strongest suit. A sum of 15 with two of them gives 18 + 1 = 19.
            return rules.countJacks(hand) >= 2
                    || rules.countJacks(hand) == 1 && rules.suitOf(rules.findJack(hand)) == rules.strongestSuit(hand)
                    ? bid + 1 : bid;
        }

        /**
         * Sends a call as CALLDATA with data "[bid, seat]", where 0 is a pass. Live, the
         * transaction replaces NEWDEAL or a CALLDATA from another seat. It aborts on any other
         * stage and when the stored call came from this same seat, so two calls by one seat cannot
         * be stored in a row. In replay the move goes into a fresh queue as a NewDealTask.
         */
        public void sendCallData(final int bidValue, final int seat) {
            GameState callState = new GameState("CALLDATA", Arrays.toString(new int[]{bidValue, seat}), dealer);

            if (!localMode) {
                gameClient.runTransaction(new Transaction.Handler() {
                    @Override
                    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                        // On commit the new value is archived. When this client committed for
                        // another human seat, that seat's count grows, and at three the seat goes
                        // to a bot.
                        if (committed && dataSnapshot != null && dataSnapshot.getValue() != null) {
                            archiveRef.push().setValue(dataSnapshot.getValue());
                            if (seat != currentSeat && !isBot(seat)) {
                                callCounts[seat - 1]++;
                                if (callCounts[seat - 1] == 3) replaceWithBot(seat);
                            }
                        }
                    }

                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        // An empty node, or a value Helpers.getValue maps to null, is committed
                        // unchanged.
                        if (mutableData.getValue() != null) {
                            GameState existing = Helpers.getValue(mutableData, GameState.class);
                            if (existing != null) {
                                if (existing.gameStage.equals("NEWDEAL")) {
                                    mutableData.setValue(callState);
                                } else if (!existing.gameStage.equals("CALLDATA") ||
                                        Integer.parseInt(splitGameData(existing.gameDataStr)[1]) == seat) {
                                    return Transaction.abort();
                                } else {
                                    mutableData.setValue(callState);
                                }
                            }
                        }
                        // Commits whatever mutableData now holds: the new call, or the unchanged
                        // value in the cases above.
                        return new Transaction.Result(true, mutableData.getNode(), null);
                    }
                }, false);
            } else {
                pendingStage = "CALLDATA";
                pendingActions = new ArrayList<>();
                pendingActions.add(new NewDealTask(this, seat, callState));
            }
        }
    }

    /**
     * Trick-play state and views for one round. leadSuit is the position in the current trick, 1
     * before the first card and up to 5 after the fourth, and leadSeat holds the led suit.
     * cardCount and handSize are the card points of team 1 and team 2, and bidSum counts finished
     * tricks. cards holds each seat's table card, and suitSeen the ids not yet played.
     */
    public class HandDisplay {
        public final GameController controller = GameController.this;
        public int leadSuit=1;
        public int leadSeat=0;
        public int cardCount=0;
        public int handSize=0;
        public int bidSum=0;
        public int roundStartPlayer=0;
        public ArrayList<Integer> played = new ArrayList<>();
        public int[] cards = new int[4];//index represents seatnumber
        public int[] suitSeen = new int[32];

        public boolean roundOver=false;
        /**
         * Set to 1 by SEETRUMP when the trump is shown, and it stays 1 for the rest of the round.
         */
        public int isManual=0;

        /**
         * canFollow stays true only while every finished trick went to seat 1 or 3, and bidAllowed
         * only while every one went to seat 2 or 4; finishRound reads them for a bonus point.
         * ledSuitIsTrump is set by SEETRUMP and cleared by the next PLAYCARD.
         */
        public boolean myTurn=false,ledSuitIsTrump=false,canFollow=true,bidAllowed=true;
        /**
         * These views, like currentCards, are looked up when the HandDisplay is created, so the
         * game layout must already be in place.
         */
        public TextView teamPoints = activity.findViewById(R.id.teamPoints), turn = activity.findViewById(R.id.yourturn);
        /**
         * In seventh-card mode, puts the seventh card (bidState.losses) into the first empty slot
         * of the bidder's hand; a full hand gets nothing. For a local bidder the hand is sorted
         * and redrawn without the card that seat has on the table.
         */
        public void dealCardToHand(){
            if(bidding.activePlayer==1) {
                for(int a=0;a<8;a++){
                    if(seat1Cards[a]==0) {
                        seat1Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(1))){
                    seat1Cards=CardRules.sortDescending(seat1Cards);
                    renderHand(cards[0]);
                }
            }else if(bidding.activePlayer==2){
                for(int a=0;a<8;a++){
                    if(seat2Cards[a]==0) {
                        seat2Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(2))){
                    seat2Cards=CardRules.sortDescending(seat2Cards);
                    renderHand(cards[1]);
                }
            }else if(bidding.activePlayer==3){
                for(int a=0;a<8;a++){
                    if(seat3Cards[a]==0) {
                        seat3Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(3))){
                    seat3Cards=CardRules.sortDescending(seat3Cards);
                    renderHand(cards[2]);
                }
            }else if(bidding.activePlayer==4){
                for(int a=0;a<8;a++){
                    if(seat4Cards[a]==0) {
                        seat4Cards[a] = bidState.losses;
                        break;
                    }
                }
                if(localPlayer.isSamePlayer(getPlayer(4))){
                    seat4Cards=CardRules.sortDescending(seat4Cards);
                    renderHand(cards[3]);
                }
            }
        }

        /**
         * Reports a card play. Live, after delay ms, an own saved play first clears myTurn, then
         * PlayCardHandler runs the transaction with the seat, card, trick position and trick
         * count. In replay a PlayCardTask replaces the queue. Callers pass needSaving false when
         * the trump is to be shown.
         */
        public final void sendPlayData(boolean needSaving,int card,int seat,int leadSuit,int bidSum,int delay){
            if(!localMode) handler.postDelayed(()->{
                if(seat==currentSeat && needSaving) myTurn=false;
                gameClient.runTransaction(new PlayCardHandler(this,needSaving,seat,card,leadSuit,bidSum,delay),false);
            },delay);
            else {
                pendingActions = new ArrayList<>();
                pendingStage = "PLAYDATA";
                pendingActions.add(new PlayCardTask(this, needSaving, seat, card, leadSuit, bidSum, delay));
            }
        }

        /**
         * Called from SEETRUMP in normal play. It checks whether the bidder's opponents were dealt
         * no card of the trump suit, and because the four hands are cut from allCards, cards
         * already played still count.
         */
        public void cancelRound(){
            CardRules rules = new CardRules();
            int index = 0;
            int[] hand1 = new int[8];
            int[] hand2 = new int[8];
            int[] hand3 = new int[8];
            int[] hand4 = new int[8];
            System.arraycopy(allCards,index,hand1,0,8);
            index+=8;
            System.arraycopy(allCards,index,hand2,0,8);
            index+=8;
            System.arraycopy(allCards,index,hand3,0,8);
            index+=8;
            System.arraycopy(allCards,index,hand4,0,8);
            boolean cancelRound=false;int whichTeam=2;

            // With trumpSuit 0 there is no suit to test, so the round always goes on.
            if(bidState.trumpSuit!=0){

                // the round is void when the bidder's opponents hold no trump card
                if(((bidding.activePlayer==1||bidding.activePlayer==3)
                        &&rules.cardsInSuit(bidState.trumpSuit,hand2).length==0
                        &&rules.cardsInSuit(bidState.trumpSuit,hand4).length==0
                )||((bidding.activePlayer==2||bidding.activePlayer==4)
                        &&rules.cardsInSuit(bidState.trumpSuit,hand1).length==0
                        &&rules.cardsInSuit(bidState.trumpSuit,hand3).length==0))
                    cancelRound=true;
            }
            if(cancelRound){
                // Cancelling drops every scheduled move and shows the dialog. whichTeam is 1 when
                // the local seat is 1 or 3, which decides whether the text says the opponents or
                // the local team held no trump.
                handler.removeCallbacksAndMessages(null);
                ConstraintLayout dialog = activity.findViewById(R.id.wrongmove);
                dialog.setVisibility(View.VISIBLE);
                TextView cancelTitle = activity.findViewById(R.id.wrongmovetitle);
                cancelTitle.setText("ROUND CANCELLED");
                if(currentSeat==1 || currentSeat==3) whichTeam=1;
                TextView reason = activity.findViewById(R.id.wronginfo);
                if((bidding.activePlayer==1||bidding.activePlayer==3)){
                    if(whichTeam==1)
                        reason.setText("Opponents did not have any trump card.This round is cancelled.");
                    else reason.setText("You and your partner did not have any trump card.This round is cancelled.");
                }else {
                    if(whichTeam==1)
                        reason.setText("You and your partner did not have any trump card.This round is cancelled.");
                    else reason.setText("Opponents did not have any trump card.This round is cancelled.");
                }
                TextView ok = activity.findViewById(R.id.wrongok);
                ok.setText("NEW DEAL");
                // The NEW DEAL button first restores the dialog to its ordinary wrong-move text
                // and OK action, then asks for a new round. The local seat and each bot ask at
                // once, and every other human seat after the human wait. The local seat's later
                // request is aborted by addCardToRound, which rejects a seat already listed.
                ok.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        dialog.setVisibility(View.GONE);
                        ok.setText("OK");
                        ok.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                dialog.setVisibility(View.GONE);
                            }

                        });
                        TextView info = activity.findViewById(R.id.wronginfo);
                        info.setText("S e l e c t   A   D i c e");
                        cancelTitle.setText("WRONG MOVE");
                        handleSeatFor(GameController.this, currentSeat);
                        for(int c=0;c<4;c++) {
                            if(botAt(GameController.this, c+1)) handleSeatFor(GameController.this, c+1);
                            else {
                                int finalC = c;
                                handler.postDelayed(() -> addCardToRound(finalC+1),cardDelay-dealer);
                            }
                        }
                    }
                });
            }
        }
        /**
         * Seat after seatNumber, wrapping 4 to 1. During single hand the single-hand player's
         * partner is passed over: with the player at seat 1, the seat after 2 is 4.
         */
        public int nextSeat(int seatNumber){
            if(bidState.opponentPoints==0) return (seatNumber==4?1:++seatNumber);
            int aNum = seatNumber==4?1:++seatNumber;
            // the partner's seat is skipped
            if(getPartnerSeat(bidState.opponentPoints)==aNum)return (aNum==4?1:aNum+1);
            else return aNum;
        }
        /**
         * Adjusts the contract for a marriage held by seat; twice + seat is that seat's partner. A
         * holder on the bidding team lowers it by 4 with a floor of 16, otherwise it rises by 4
         * with a cap of 28, so 18 falls to 16 and 26 rises to 28. bitmapIndex selects the
         * "Decreases" (0) or "Increases" (1) wording, or none (2) when the contract was already
         * 16.
         */
        public void updateBid(int seat) {
            int twice = seat<=2?2:-2;
            int bitmapIndex;
            int cur=bidding.roundStartBid;
            if(bidding.activePlayer==twice+seat||bidding.activePlayer==seat){
                bidding.roundStartBid=cur>=20?cur-4:16;
                bitmapIndex= (cur != 16) ? 0 : 2;
            }else {
                cur=bidding.roundStartBid;
                bidding.roundStartBid=cur<=24?cur+=4:28;
                bitmapIndex=1;
            }
            showMarriage(seat,bitmapIndex);
            TextView t = activity.findViewById(R.id.callinfo);
            if(localPlayer.isSamePlayer(getPlayer(bidding.activePlayer)))
                t.setText("Bid-"+bidding.roundStartBid+" (You)");
            else t.setText("Bid-"+bidding.roundStartBid+" ("+getPlayer(bidding.activePlayer).name+")");
        }
        /**
         * Handles the card seatIndex just played. It removes the table cards from suitSeen and,
         * while the round is open, offers the skip button once the outcome is settled. It then
         * passes the turn within the trick or, after the last card, resolves and scores the trick
         * and schedules the next lead or the end of the round.
         */
        public final void advanceTurn(int seatIndex) {
            outer:
            for(int a=0;a<4;a++)
            {
                // Each table card zeroes its first match in suitSeen, and continue outer moves on
                // to the next table card after one match.
                for(int b=0;b<32;b++)
                    if(cards[a]==suitSeen[b])
                    {
                        suitSeen[b]=0;
                        continue outer;
                    }
            }
            if(!roundOver){
                boolean shouldHaltGame=false;
                boolean shouldSkipFire=false;
                boolean canRaiseNoFuchhi=false;

                // flag is 1 while the trump is still hidden, which keeps a four-point margin for a
                // marriage that could still move the contract. maxBidRaiseCount is the most the
                // contract can fall, roundStartBid - 16 capped at 4.
                int flag = (isManual!=0) ? 0 : 1;
                int maxBidRaiseCount = (bidding.roundStartBid - 16) > 4 ? 4 : (bidding.roundStartBid - 16);
                // canRaiseNoFuchhi stays true while the outcome is open: the bidding team is still
                // below its contract plus margin, and the other team is not past 28 -
                // roundStartBid plus margin. With the trump shown and team 1 bidding 18, cardCount
                // 18 fails 18 < 18, so the outcome is settled.
                if (bidding.activePlayer == 1 || bidding.activePlayer == 3) {
                    if (cardCount < bidding.roundStartBid + flag * 4)
                        if (!(handSize - flag * maxBidRaiseCount > (28 - bidding.roundStartBid))) {
                            canRaiseNoFuchhi = true;
                        }
                } else if (handSize < bidding.roundStartBid + flag * 4)
                    if (!(cardCount - flag * maxBidRaiseCount > (28 - bidding.roundStartBid))) {
                        canRaiseNoFuchhi = true;
                    }
                // Skip is offered when the outcome is settled, the last trick is not the one in
                // play (bidSum 7), and each team has already won a trick. canFollow and bidAllowed
                // reflect only earlier tricks at this point.
                if(!canRaiseNoFuchhi && bidSum!=7)shouldHaltGame=!canFollow && !bidAllowed;

                if(shouldHaltGame){
                    roundOver=true;
                    shouldSkipFire=true;
                }
                if(shouldSkipFire){
                    Animation slideUp = new TranslateAnimation(0, 0, 500, 0);
                    slideUp.setDuration(500);
                    slideUp.setInterpolator(new OvershootInterpolator());
                    TextView img = activity.findViewById(R.id.skip);
                    img.startAnimation(slideUp);
                    img.setVisibility(View.VISIBLE);
                    // The skip tap sends SkipHandler's transaction only in live mode. The listener
                    // removes itself first, so a second tap does nothing.
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            img.setOnClickListener(null);
                            if(!localMode){
                                gameClient.runTransaction(new SkipHandler(HandDisplay.this),false);
                            }
                        }
                    });
                }
            }
            // trick not complete yet: hand the turn to the next seat
            if((leadSuit<=4&&bidState.opponentPoints==0)||leadSuit<=3){
                // The trick stays open while fewer than four cards are down, or fewer than three
                // in single hand where one seat sits out; leadSuit has already moved past the card
                // just played. The next seat skips the single-hand partner. Its move is scheduled
                // after one second for a bot, or after the human wait otherwise, and the next
                // PLAYCARD cancels it if the person plays first.
                int seatNumber = (seatIndex==4)?1:seatIndex+1;
                int partner=bidState.opponentPoints;
                if(partner!=0&&getPartnerSeat(partner)==seatNumber){
                    seatNumber=(seatNumber==4)?1:seatNumber+1;
                }
                if(currentSeat==seatNumber) {myTurn=true;turn.setVisibility(View.VISIBLE);}
                else turn.setVisibility(View.GONE);
                int turnSeat=seatNumber;
                if(isBot(seatNumber))
                    handler.postDelayed(()->playComputerCard(turnSeat),1000);
                else handler.postDelayed(()->playComputerCard(turnSeat),cardDelay-dealer);
                return;
            }
            // bidSum now includes the trick being resolved.
            bidSum++;
            int max=0;
            int aNum=0;
            int trump;
            int one=0;//number of trump cards played in this trick
            // Trump cards count only once the trump has been shown. Suit t covers ids (t - 1) * 8
            // + 1 to (t - 1) * 8 + 8, so hearts is 9 to 16.
            if(isManual!=0&&bidState.trumpSuit!=0) {
                trump = bidState.trumpSuit-1;
                for(int a=1+(trump*8);a<1+((trump*8)+8);a++)
                {
                    for(int b:cards){
                        if(b==a) one++;
                    }
                }
            }
            // the highest trump wins if one was played, otherwise the highest card of the led suit
            if(one!=0&&bidState.opponentPoints==0) trump=bidState.trumpSuit-1;
            else trump=leadSeat-1;
            // Ids rise with rank inside a suit, so the highest id of the deciding suit takes the
            // trick. With hearts led and cards 10, 14, 12 and 30, seat 2 wins with 14; had spades
            // been shown as trump, seat 4 would win with 30.
            for(int a=0;a<4;a++)
            {
                if(((cards[a]-1)/8)==trump && cards[a]>max)
                {
                    max=cards[a];
                    aNum=a+1;
                }
            }
            // Once a trick goes to the other side, canFollow (every trick to seats 1 and 3) or
            // bidAllowed (every trick to seats 2 and 4) stays false for the rest of the round.
            if(aNum!=1&&aNum!=3)
                canFollow=false;
            if(aNum!=2&&aNum!=4)
                bidAllowed=false;
            int[] temp = cards;

            for(int b:temp)
                played.add(b);
            // Points are kept only in normal play. Rank slot 7 (jack) scores 3, slot 6 (nine) 2,
            // and slots 4 and 5 (ten, ace) 1 each, so a trick of ids 8, 7, 6 and 1 scores 3 + 2 +
            // 1 + 0 = 6 for the winner's team, shown with the local team first.
            if(bidState.opponentPoints==0)
            {
                int point=0;
                for(int b:cards){
                    int card = (b-1)%8;
                    if(card>=6)
                    {
                        point+=card-4;
                    }
                    else if(card==4||card==5)
                        point+=1;
                }
                if(aNum==1||aNum==3) cardCount+=point;
                else handSize+=point;
                if(currentSeat==1||currentSeat==3)teamPoints.setText("Your Team-"+cardCount+"\nOpponents-"+handSize);
                else teamPoints.setText("Your Team-"+handSize+"\nOpponents-"+cardCount);
            }
            // Resets for the next trick; leadSuit 1 means nothing has been led.
            leadSuit=1;
            leadSeat=0;
            // Each played card becomes an empty slot in its seat's hand.
            for(int a=0;a<8;a++)
            {
                if(seat1Cards[a]==cards[0]) seat1Cards[a]=0;
                if(seat2Cards[a]==cards[1]) seat2Cards[a]=0;
                if(seat3Cards[a]==cards[2]) seat3Cards[a]=0;
                if(seat4Cards[a]==cards[3]) seat4Cards[a]=0;
            }
            for(int a=0;a<4;a++)
                cards[a]=0;
            int nextDealerIndex=aNum;
            // Before the eighth trick: when seven are done the skip button goes, and with
            // trumpSuit still 5 the bidder gets the seventh card back. After one second the cards
            // fly to the winner. In normal play, or when the single-hand player won, advanceTurn
            // receives the seat before the winner so the winner leads. A trick lost by the
            // single-hand player ends the round as lost.
            if(bidSum<8){
                if(bidSum==7){
                    activity.findViewById(R.id.skip).setVisibility(View.GONE);
                    if(bidState.trumpSuit==5){
                        dealCardToHand();
                    }
                }
                handler.postDelayed(()-> {
                    collectTrick(nextDealerIndex);
                    if(bidState.opponentPoints==0||nextDealerIndex==bidState.opponentPoints) advanceTurn(nextDealerIndex==1?4:nextDealerIndex-1);
                    else applyEnabledState(GameController.this,false);
                },1000);
            }else{
                // After the eighth trick the cards are collected, and a second later the round
                // ends as won, unless the single-hand player lost this last trick.
                handler.postDelayed(()->collectTrick(nextDealerIndex),1000);
                handler.postDelayed(()-> {
                    if(bidState.opponentPoints==0||nextDealerIndex==bidState.opponentPoints)
                        applyEnabledState(GameController.this,true);
                    else applyEnabledState(GameController.this,false);
                },2000);
            }
        }
        /**
         * Plays the slide sound and animates a card onto the table slot of the seat that played
         * it; roundWinningTeam holds that seat. For the local seat, the card's hand view is hidden
         * and used as the starting point, and other seats start from their avatar.
         */
        public void animateCardPlay(int card,int roundWinningTeam){
            if(settings.sound==1){
                try{
                    cardSlideSound.start();
                }catch(NullPointerException | IllegalStateException e){
                    cardSlideSound = MediaPlayer.create(activity, R.raw.cardslide);
                    cardSlideSound.start();
                }

            }
            ImageView[] cardsView = new ImageView[]{
                    activity.findViewById(R.id.card1),
                    activity.findViewById(R.id.card2),
                    activity.findViewById(R.id.card3),
                    activity.findViewById(R.id.card4),
                    activity.findViewById(R.id.card5),
                    activity.findViewById(R.id.card6),
                    activity.findViewById(R.id.card7),
                    activity.findViewById(R.id.card8),
                    activity.findViewById(R.id.trump)
            };
            ImageView animateSource = cardsView[4];
            if(roundWinningTeam==currentSeat){
                int[] arr = getHand(currentSeat);
                for(int a=0;a<8;a++){
                    if(arr[a]==card){
                        animateSource=cardsView[a];
                        animateSource.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            ImageView[] playerAvatar = new ImageView[]{animateSource,
                    activity.findViewById(R.id.avatar1),
                    activity.findViewById(R.id.avatar2),
                    activity.findViewById(R.id.avatar3)
            };
            int index = relativeSeat(roundWinningTeam);
            ImageView img = currentCards[index - 1];
            // collectTrick moves these views with x and y, which the framework stores as
            // translation. Zeroing translation returns the view to its slot before its position is
            // measured.
            img.animate().setListener(null).cancel();
            img.setTranslationX(0);
            img.setTranslationY(0);
            int[] fromCoords = new int[2];
            playerAvatar[index - 1].getLocationOnScreen(fromCoords);
            int[] toCoords = new int[2];
            img.getLocationOnScreen(toCoords);
            int deltaX = toCoords[0] - fromCoords[0];
            int deltaY =  toCoords[1] - fromCoords[1];
            // Translating from minus the offset to 0 makes the card travel from its source to the
            // slot in 200 ms, turning from a random 0 to 89 degrees to a random -10 to 9.
            ObjectAnimator translateX = ObjectAnimator.ofFloat(img, "translationX", -deltaX, 0);
            ObjectAnimator translateY = ObjectAnimator.ofFloat(img, "translationY", -deltaY, 0);
            Random r = new Random();
            ObjectAnimator rotating = ObjectAnimator.ofFloat(img, "rotation",r.nextInt(90),r.nextInt(20)-10);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateX, translateY,rotating);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
            img.setImageDrawable(cardDrawables[card - 1]);
        }
        /**
         * Default card for a seat given none. When leading it is the first card held. Otherwise it
         * is the first card cardsInSuit returns for the led suit, or for the trump suit while the
         * trump is being shown, and failing both the first card held. An empty hand gives 0.
         */
        public int chooseCard(int seat) {
            int[] arr = getHand(seat);
            Random rnd = new Random();
            if(leadSuit==1){
                for(int a=0;a<8;a++){
                    if(arr[a]!=0){
                        return arr[a];
                    }
                }
            }else{
                CardRules rules = new CardRules();
                if(!ledSuitIsTrump&&rules.countInSuit(arr,leadSeat)!=0)
                    return rules.cardsInSuit(leadSeat,arr)[0];
                if(ledSuitIsTrump&&rules.countInSuit(arr,bidState.trumpSuit)!=0){
                    return rules.cardsInSuit(bidState.trumpSuit,arr)[0];
                }
                for(int a=0;a<8;a++){
                    if(arr[a]!=0){
                        return arr[a];
                    }
                }
            }
            return 0;
        }
        /**
         * Table slots in relativeSeat order: local seat, next seat (right), partner, previous seat
         * (left).
         */
        public ImageView[] currentCards = {(ImageView) GameController.this.activity.findViewById(R.id.myCard),
                (ImageView) GameController.this.activity.findViewById(R.id.rightCard),
                (ImageView) GameController.this.activity.findViewById(R.id.partnerCard),
                (ImageView) GameController.this.activity.findViewById(R.id.leftCard)};

        /**
         * Sweeps the four table cards toward the trick winner: the local hand row for the local
         * seat, otherwise that seat's avatar. Each image is cleared when its 500 ms move ends. The
         * listener is then removed, since a listener set on a view's animator stays attached to
         * its later animations.
         */
        public void collectTrick(int i) {
            int position = relativeSeat(i);
            View[] views = new View[4];
            views[0] = activity.findViewById(R.id.player1Cards);
            views[1] = activity.findViewById(R.id.avatar1);
            views[2] = activity.findViewById(R.id.avatar2);
            views[3] = activity.findViewById(R.id.avatar3);
            View target = views[position - 1];
            if (GameController.this.settings.sound == 1) {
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

        /**
         * Announces a marriage. Change 0 or 1 appends the wording and the new contract, and 2
         * appends nothing. The popup is inflated into the game layout, found again by its id, and
         * placed at the bottom left once laid out, because its height is known only after layout.
         * Its button, or resetTable, removes it.
         */
        public void showMarriage(int seat, int change) {
            GameController controller = GameController.this;
            if (controller.settings.sound == 1) {
                // The player is released on completion; if starting it throws, a fresh player is
                // created and started instead.
                MediaPlayer player = MediaPlayer.create(controller.activity, R.raw.marriage);
                try {
                    player.setOnCompletionListener(new ReleaseOnCompletionListener(player));
                    player.start();
                } catch (NullPointerException | IllegalStateException unused) {
                    MediaPlayer.create(GameController.this.activity, R.raw.marriage).start();
                }
            }
            String[] directions = {"Decreases", "Increases"};
            View view = ((LayoutInflater) GameController.this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popup, null);
            view.setId(R.id.marriageinfo);
            view.setElevation(30.0f);
            final ConstraintLayout layout = (ConstraintLayout) GameController.this.activity.findViewById(R.id.game);
            layout.addView(view);
            // The popup is looked up by the id just set on it, so any later lookup by that id also
            // reaches it.
            final ConstraintLayout popup = (ConstraintLayout) GameController.this.activity.findViewById(R.id.marriageinfo);
            popup.post(new Runnable() {
                @Override
                public void run() {
                    Point point = new Point();
                    GameController.this.activity.getWindowManager().getDefaultDisplay().getSize(point);
                    popup.setX(0.0f);
                    popup.setY(point.y - popup.getHeight());
                }
            });
            popup.setVisibility(View.VISIBLE);
            ((TextView) popup.findViewById(R.id.popuptitle)).setText("MARRIAGE");
            popup.findViewById(R.id.popupimg).setVisibility(View.GONE);
            popup.findViewById(R.id.popupok).setVisibility(View.GONE);
            popup.findViewById(R.id.popupok3).setVisibility(View.GONE);
            popup.findViewById(R.id.popupok4).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.popupok4).setOnClickListener(view2 -> layout.removeView(popup));
            TextView description = (TextView) popup.findViewById(R.id.popupdesc);
            if (!GameController.this.localPlayer.isSamePlayer(GameController.this.getPlayer(seat))) {
                description.setText(GameController.this.getPlayer(seat).name + " Has Got Marriage.");
            } else {
                description.setText("You Have Got Marriage.");
            }
            if (change != 2) {
                description.append(new StringBuilder("Bid ").append(directions[change]).append(" to ")
                        .append(GameController.this.bidding.roundStartBid).toString());
            }
        }

        /**
         * Starts trick play. The first lead goes to currentPlayer, or to the single-hand player.
         * The shared click listener accepts a hand card only when it is legal, and treats the
         * face-down trump card as a request to see the trump.
         */
        public void startPlay() {
            GameController controller = GameController.this;
            int seat = controller.currentPlayer;
            int special = controller.bidState.opponentPoints;
            if (special != 0) {
                seat = special;
            }
            BidState state = GameController.this.bidState;
            // Single hand in seventh-card mode returns the seventh card to the bidder and runs the
            // round with trumpSuit 0.
            if (state.trumpSuit == 5 && state.opponentPoints != 0) {
                dealCardToHand();
                GameController.this.bidState.trumpSuit = 0;
            }
            teamPoints.setVisibility(View.VISIBLE);
            teamPoints.setText("Your Team-0\nOpponents-0");
            // Every id starts unseen.
            for (int i2 = 0; i2 < 32; i2++) {
                suitSeen[i2] = i2 + 1;
            }
            CardRules rules = new CardRules();
            View.OnClickListener listener = view -> {
                if (myTurn) {
                    int[] hand = new int[8];
                    System.arraycopy(GameController.handAt(GameController.this, GameController.this.currentSeat), 0, hand, 0, 8);
                    ViewGroup group = (ConstraintLayout) GameController.this.activity.findViewById(R.id.player1Cards);
                    if (view.getId() != R.id.trump) {
                        // The clicked card is found by its child index in player1Cards, which must
                        // follow the card1 to card8 order of the hand slots.
                        int index = group.indexOfChild(view);
                        // Leading allows any card. The card is placed on the table and animated at
                        // once; the PLAYCARD echo then finds it in cards and only sets the image.
                        if (leadSuit == 1) {
                            myTurn = false;
                            turn.setVisibility(View.GONE);
                            int[] played = cards;
                            int me = GameController.this.currentSeat;
                            played[me - 1] = hand[index];
                            animateCardPlay(hand[index], me);
                            sendPlayData(true, hand[index], GameController.this.currentSeat, leadSuit, bidSum, 0);
                        } else if (rules.isInSuit(leadSeat, hand[index]) == 0 && rules.countInSuit(hand, leadSeat) != 0
                                || ledSuitIsTrump && rules.isInSuit(GameController.this.bidState.trumpSuit, hand[index]) == 0
                                && rules.countInSuit(hand, GameController.this.bidState.trumpSuit) != 0) {
                            ((ConstraintLayout) GameController.this.activity.findViewById(R.id.wrongmove))
                                    .setVisibility(View.VISIBLE);
                            // Reached when isInSuit reports 0 for the chosen card while the hand
                            // holds the led suit, or holds trump while the trump is being shown.
                            // The dialog then names the suit the player must play.
                            TextView info = (TextView) GameController.this.activity.findViewById(R.id.wronginfo);
                            String[] suits = {"D i a m o n d s", "H e a r t z", "C l u b s", "S p a d e s"};
                            if (!ledSuitIsTrump) {
                                info.setText(new StringBuilder("S e l e c t   A   ").append(suits[leadSeat - 1]).toString());
                            } else {
                                info.setText("S e l e c t   A   T r u m p   C a r d");
                            }
                        } else {
                            myTurn = false;
                            turn.setVisibility(View.GONE);
                            int[] played = cards;
                            int me = GameController.this.currentSeat;
                            played[me - 1] = hand[index];
                            animateCardPlay(hand[index], me);
                            sendPlayData(true, hand[index], GameController.this.currentSeat, leadSuit, bidSum, 0);
                        }
                    } else {
                        // With the trump hidden, clicking it while following and holding none of
                        // the led suit asks to see it in normal play: needSaving false and card 0.
                        // Every other click on the hidden trump shows the "can't see" message, and
                        // once it is shown a click does nothing.
                        if (isManual == 0 && leadSuit != 1 && rules.countInSuit(hand, leadSeat) == 0) {
                            GameController controller3 = GameController.this;
                            if (controller3.bidState.opponentPoints == 0) {
                                sendPlayData(false, 0, controller3.currentSeat, leadSuit, bidSum, 0);
                                return;
                            }
                        }
                        if (isManual == 0) {
                            ((ConstraintLayout) GameController.this.activity.findViewById(R.id.wrongmove))
                                    .setVisibility(View.VISIBLE);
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
            // Nine views share the listener: the eight hand slots and the trump card.
            for (int i2 = 0; i2 < 9; i2++) {
                views[i2].setOnClickListener(listener);
            }
            GameController controller4 = GameController.this;
            if (controller4.localPlayer.isSamePlayer(controller4.getPlayer(seat))) {
                myTurn = true;
                turn.setVisibility(View.VISIBLE);
            }
            // The leader's move is scheduled, after one second for a bot or the human wait
            // otherwise, and playComputerCard then plays for a person who has not clicked.
            if (GameController.this.isBot(seat)) {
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

        /**
         * Picks a card for the seat. others lists the ids neither played nor in this hand, relying
         * on sortDescending to put every non-zero entry ahead of the zeros. Normal play asks
         * CardAi, passing the seat's own team points; single hand asks CardPicker. When CardAi
         * sets revealTrump to 1, the move goes out with needSaving false to have the trump shown.
         */
        public final void playComputerCard(int seat) {
            int[] hand = new int[8];
            int[] unseen = new int[32];
            System.arraycopy(suitSeen, 0, unseen, 0, 32);
            System.arraycopy(GameController.this.getHand(seat), 0, hand, 0, 8);
            for (int i2 = 0; i2 < 8; i2++) {
                int card = hand[i2];
                for (int i4 = 0; i4 < 32; i4++) {
                    if (card == unseen[i4]) {
                        unseen[i4] = 0;
                    }
                }
            }
            int[] packed = CardRules.sortDescending(unseen);
            int count = 0;
            for (int card : packed) {
                if (card != 0) {
                    count++;
                }
            }
            int[] others = new int[count];
            System.arraycopy(packed, 0, others, 0, count);
            int[] currentHand = new int[8];
            System.arraycopy(GameController.this.getHand(seat), 0, currentHand, 0, 8);
            int pc = GameController.this.bidState.opponentPoints;
            int revealFlag;
            int choice;
            if (pc == 0) {
                int points = seat != 2 && seat != 4 ? cardCount : handSize;
                int partner = GameController.this.getPartnerSeat(seat);
                GameController controller = GameController.this;
                CardAi ai = new CardAi(leadSuit, seat, controller.bidding.activePlayer, isManual, leadSeat,
                        controller.bidState.trumpSuit, partner, currentHand, others, cards, bidSum, points,
                        controller.bidding.roundStartBid, controller.bidState.losses);
                choice = ai.chooseCard();
                revealFlag = ai.revealTrump == 1 ? 1 : 0;
            } else {
                choice = new CardPicker(leadSuit, pc, currentHand, cards, leadSeat).chooseCard();
                revealFlag = 0;
            }
            if (revealFlag == 1) {
                sendPlayData(false, choice, seat, leadSuit, bidSum, 0);
            } else {
                sendPlayData(true, choice, seat, leadSuit, bidSum, 0);
            }
        }

        // Looks for a seat holding both marriage cards of the trump suit, unless one of them is on the table.
        public void checkForMarriage() {
            int trump = GameController.this.bidState.trumpSuit;
            // Ids 3 and 4 of a suit are its queen and king in the drawable order; with hearts (2)
            // as trump they are 11 and 12. Seats are checked 1 to 4, and only the first holder of
            // both is reported. A trumpSuit of 0 gives -5 and -4, which match no card.
            int firstCard = (trump - 1) * 8 + 3;
            int secondCard = (trump - 1) * 8 + 4;
            for (int i3 = 0; i3 < 4; i3++) {
                int[] played = cards;
                if (played[i3] == firstCard || played[i3] == secondCard) {
                    return;
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat1Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat1Cards[i4] == secondCard) {
                            updateBid(1);
                            return;
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat2Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat2Cards[i4] == secondCard) {
                            updateBid(2);
                            return;
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat3Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat3Cards[i4] == secondCard) {
                            updateBid(3);
                            return;
                        }
                    }
                }
            }
            for (int i3 = 0; i3 < 8; i3++) {
                if (GameController.this.seat4Cards[i3] == firstCard) {
                    for (int i4 = 0; i4 < 8; i4++) {
                        if (GameController.this.seat4Cards[i4] == secondCard) {
                            updateBid(4);
                            return;
                        }
                    }
                }
            }
        }
        /**
         * Counts SKIP states received in this round.
         */
        public int extraCount = 0;

        // the led suit is the suit of the first card of a trick
        public void setSuitFromCard(int card) {
            // Card 13 gives 12 / 8 + 1 = 2, hearts.
            leadSeat = (card - 1) / 8 + 1;
        }

        /**
         * Redraws the local hand without playedCard, so a card already on the table is not shown
         * twice. Slots holding 0 are hidden.
         */
        public void renderHand(int playedCard) {
            int[] displayHand = new int[8];
            System.arraycopy(getHand(currentSeat), 0, displayHand, 0, 8);
            for (int i = 0; i < 8; i++)
                if (playedCard == displayHand[i]) displayHand[i] = 0;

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


    /**
     * Loads settings and binds to the room, with live moves on "gamedata" and history on
     * "gamearchive". One read of the archive chooses between replay and live play. The rest
     * prepares drawables, the scaled table background, avatar and dialog listeners and the two
     * card sounds, and stores the room key.
     */
    public GameController(Activity activity, DatabaseReference gameClient) {

        settings = new SettingsStore(activity);
        settings.load();

        this.activity = activity;

        this.gameClient = gameClient.child("gamedata");

        archiveRef = gameClient.child("gamearchive");

        // archive query ordered by key
        if (archiveRef.orderByCalled) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        // Builds a key-ordered query from archiveRef's QueryParams with the index replaced by
        // KeyIndex. It throws if archiveRef already has an ordering, or if a start or end bound is
        // not a plain string key.
        QueryParams archiveParams = archiveRef.params;
        KeyIndex keyIndex = KeyIndex.INSTANCE;
        QueryParams keyParams = new QueryParams();
        keyParams.limit = archiveParams.limit;
        keyParams.indexStartValue = archiveParams.indexStartValue;
        keyParams.indexStartName = archiveParams.indexStartName;
        keyParams.indexEndValue = archiveParams.indexEndValue;
        keyParams.indexEndName = archiveParams.indexEndName;
        keyParams.viewFrom = archiveParams.viewFrom;
        keyParams.index = archiveParams.index;
        keyParams.index = keyIndex;
        if (keyParams.hasStart()) {
            Node startNode = keyParams.getIndexStartValue();
            if (!Objects.equal(keyParams.getIndexStartName(), ChildKey.MIN_KEY) || !(startNode instanceof StringNode)) {
                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
            }
        }
        if (keyParams.hasEnd()) {
            Node endNode = keyParams.getIndexEndValue();
            if (!keyParams.getIndexEndName().equals(ChildKey.MAX_KEY) || !(endNode instanceof StringNode)) {
                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
            }
        }
        archiveQuery = new Query(archiveRef.repo, archiveRef.path, keyParams, true);

        archiveRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {

                    // An archive exists, so replay it. The live listener is attached only when
                    // replay ends.
                    archiveQuery.addValueEventListener(gameListener);
                } else {                // no archive: listen to the live game data instead
                    localMode = false;
                    activity.findViewById(com.norrezo.twentyninelite.R.id.progressbar).setVisibility(View.GONE);
                    GameController.this.gameClient.addValueEventListener(lobbyListener);
                }
            }
        });

        // Card id n uses cards[n - 1]: diamonds, hearts, clubs, spades, each in the order 7, 8, Q,
        // K, 10, A, 9, J. The trick comparison and the points table rely on this order, where a
        // higher id beats a lower one in the same suit.
        int[] cards = {
                com.norrezo.twentyninelite.R.drawable.d7,
                com.norrezo.twentyninelite.R.drawable.d8,
                com.norrezo.twentyninelite.R.drawable.dq,
                com.norrezo.twentyninelite.R.drawable.dk,
                com.norrezo.twentyninelite.R.drawable.d10,
                com.norrezo.twentyninelite.R.drawable.da,
                com.norrezo.twentyninelite.R.drawable.d9,
                com.norrezo.twentyninelite.R.drawable.dj,
                com.norrezo.twentyninelite.R.drawable.h7,
                com.norrezo.twentyninelite.R.drawable.h8,
                com.norrezo.twentyninelite.R.drawable.hq,
                com.norrezo.twentyninelite.R.drawable.hk,
                com.norrezo.twentyninelite.R.drawable.h10,
                com.norrezo.twentyninelite.R.drawable.ha,
                com.norrezo.twentyninelite.R.drawable.h9,
                com.norrezo.twentyninelite.R.drawable.hj,
                com.norrezo.twentyninelite.R.drawable.c7,
                com.norrezo.twentyninelite.R.drawable.c8,
                com.norrezo.twentyninelite.R.drawable.cq,
                com.norrezo.twentyninelite.R.drawable.ck,
                com.norrezo.twentyninelite.R.drawable.c10,
                com.norrezo.twentyninelite.R.drawable.ca,
                com.norrezo.twentyninelite.R.drawable.c9,
                com.norrezo.twentyninelite.R.drawable.cj,
                com.norrezo.twentyninelite.R.drawable.s7,
                com.norrezo.twentyninelite.R.drawable.s8,
                com.norrezo.twentyninelite.R.drawable.sq,
                com.norrezo.twentyninelite.R.drawable.sk,
                com.norrezo.twentyninelite.R.drawable.s10,
                com.norrezo.twentyninelite.R.drawable.sa,
                com.norrezo.twentyninelite.R.drawable.s9,
                com.norrezo.twentyninelite.R.drawable.sj,
        };

        // Card back used on the score covers, the deck pile views and the face-down trump.
        background = this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.cardback3);
        trumpIcons = new Drawable[]{
                (this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.d2)),
                (this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.h2)),
                (this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.c2)),
                (this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.s2)),
                (this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.joker)),
                (this.activity.getDrawable(com.norrezo.twentyninelite.R.drawable.seventhcard))
        };

        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.team1PointsCover)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.team2PointsCover)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.imageView)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.imageView6)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.imageView8)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.imageView9)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.imageView10)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.trump)).setImageDrawable(background);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.dicetrump)).setImageDrawable(trumpIcons[0]);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.heartztrump)).setImageDrawable(trumpIcons[1]);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.clubstrump)).setImageDrawable(trumpIcons[2]);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.spadestrump)).setImageDrawable(trumpIcons[3]);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.jokertrump)).setImageDrawable(trumpIcons[4]);
        ((ImageView) this.activity.findViewById(com.norrezo.twentyninelite.R.id.seventhtrump)).setImageDrawable(trumpIcons[5]);


        cardDrawables = new Drawable[32];

        for (int i = 0; i < 32; i++) {
            Drawable originalDrawable = this.activity.getDrawable(cards[i]);
            cardDrawables[i] = originalDrawable;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;


        // Calculate inSampleSize
        Resources res = activity.getResources();
        // The first decode reads only the bounds. The reduction then doubles while both
        // half-dimensions divided by it still reach the screen size: a 4000 x 2000 image on a 1000
        // x 500 screen goes 1, 2, 4 and decodes at 1000 x 500.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, com.norrezo.twentyninelite.R.drawable.room2, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > screenHeight || width > screenWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= screenHeight && (halfWidth / inSampleSize) >= screenWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // Decode bitmap with inSampleSize set
        Bitmap bitmap = BitmapFactory.decodeResource(res, com.norrezo.twentyninelite.R.drawable.room2, options);
        // The scaled bitmap becomes the game layout's background.
        Drawable backgroundDrawable = new BitmapDrawable(this.activity.getResources(), bitmap);
        this.activity.findViewById(com.norrezo.twentyninelite.R.id.game).setBackground(backgroundDrawable);

        // Avatar taps open a profile only when the local user's id parses as a number. Otherwise,
        // and when showPlayerProfile throws, a toast is shown.
        ImageView[] playerIcons = {
                activity.findViewById(com.norrezo.twentyninelite.R.id.avatar1),
                activity.findViewById(com.norrezo.twentyninelite.R.id.avatar2),
                activity.findViewById(com.norrezo.twentyninelite.R.id.avatar3),
        };

        for (int i = 0; i < playerIcons.length; i++) {
            playerIcons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Long.parseLong(localPlayer.id);
                        showPlayerProfile(view);
                    } catch (Exception e) {
                        Toast.makeText(activity, "Log in with facebook to see other players profile and send friend request.", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        // Default OK action of the wrong-move dialog; cancelRound swaps it out and resetTable
        // restores it.
        activity.findViewById(com.norrezo.twentyninelite.R.id.wrongok).setOnClickListener((View view2) -> {
            activity.findViewById(com.norrezo.twentyninelite.R.id.wrongmove).setVisibility(View.GONE);
        });

        cardSlideSound = MediaPlayer.create(activity, com.norrezo.twentyninelite.R.raw.cardslide);
        cardShoveSound = MediaPlayer.create(activity, com.norrezo.twentyninelite.R.raw.cardshove);

        // gameClient here is the constructor parameter, not the child, so the stored value is the
        // room's own key.
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                activity.getString(com.norrezo.twentyninelite.R.string.additionaldata), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("PreviousRoom", gameClient.getKey());
        editor.apply();

    }



    /**
     * Static forwarder to isBot.
     */
    public static boolean botAt(GameController gameController, int seat) {
        return gameController.isBot(seat);
    }



    /**
     * Static counterpart of sendTrumpInfo() for a given controller, with the same send-or-queue
     * rule.
     */
    public static void sendTrumpInfo(GameController gameController) {
        GameState state = new GameState("TRUMPINFO", Integer.toString(gameController.bidState.trumpSuit), gameController.dealer);
        if (!gameController.localMode) {
            gameController.gameClient.runTransaction(new CallDataFilter(gameController, state), false);
        } else {
            gameController.pendingStage = "TRUMPINFO";
            gameController.pendingActions = new ArrayList<Runnable>();
            gameController.pendingActions.add(new CallDataTask(gameController, state));
        }
    }



    /**
     * Static forwarder to getHand; the returned array is the seat's own.
     */
    public static int[] handAt(GameController gameController, int seat) {
        return gameController.getHand(seat);
    }



    /**
     * Static forwarder to addCardToRound.
     */
    public static void handleSeatFor(GameController gameController, int seat) {
        gameController.addCardToRound(seat);
    }



    /**
     * Static forwarder to finishRound.
     */
    public static void applyEnabledState(GameController gameController, boolean enabled) {
        gameController.finishRound(enabled);
    }



    /**
     * Builds the game-over popup. A win is judged from team 1's side (gameModeA at 6 or gameModeB
     * at -6), and the result is flipped, with the scores swapped, when the local seat is on team
     * 2. Statistics are updated and a new game is requested, for bots at once and for human seats
     * after the human wait.
     */
    public void showGameOver() {

        boolean won = false;

        if (gameModeA == 6 || gameModeB == -6) {
            won = true;
        }

        int claimPoints = gameModeA;
        int futurePoints = gameModeB;

        // Team 2 sees its own score as "Your Team's Points".
        if (getTeamOf(currentSeat) == 2) {
            won = !won;
            claimPoints = gameModeB;
            futurePoints = gameModeA;
        }


        ConstraintLayout layout = activity.findViewById(com.norrezo.twentyninelite.R.id.game);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the XML layout of the popup window.
        View gameOverPopupView = inflater.inflate(com.norrezo.twentyninelite.R.layout.gameover, null);

        gameOverPopupView.setId(com.norrezo.twentyninelite.R.id.gameoverpopup);

        layout.addView(gameOverPopupView);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        );

        gameOverPopupView.setLayoutParams(layoutParams);


        TextView claimPointsDisplay = gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.textView49);
        claimPointsDisplay.setText("Your Team's Points: " + claimPoints);


        TextView futurePointsDisplay = gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.textView50);
        futurePointsDisplay.setText("Opponents Points: " + futurePoints);


        StatisticsManager stats = new StatisticsManager(activity);
        stats.loadStatistics();


        if(won) {
            RatingDialogHelper ratingDialogHelper = new RatingDialogHelper(activity);
            ratingDialogHelper.showRatingIfNeeded();

            // The confetti starts one second after the popup.
            handler.postDelayed(new ConfettiRunnable(this, gameOverPopupView), 1000);

        } else {

            TextView youLost = gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.textView47);
            youLost.setText("YOU LOST THE GAME");
            youLost.setTextColor(Color.parseColor("#FF0000"));

        }

        gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.textView51).setVisibility(View.INVISIBLE);

        gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.textView52).setVisibility(View.INVISIBLE);

        TextView waitOrPlayAgainButton = gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.textView88);

        waitOrPlayAgainButton.setVisibility(View.VISIBLE);

        // The button asks to join the next game for the local seat.
        waitOrPlayAgainButton.setOnClickListener(view -> {

            waitOrPlayAgainButton.setText("WAIT...");

            joinGame(currentSeat);

        });
        //adjust stats

        stats.gamesFinished++;

        if(won) {
            stats.gamesWon++;
        } else {
            stats.gamesLost++;
        }

        stats.saveStatistics();

        // BounceClickListener receives the statistics object that was just saved.
        gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.imageView35).setOnClickListener(new BounceClickListener(this, stats));

        // bots rejoin at once, human seats after a delay
        for (int i = 0; i < 4; i++) {
            // joinGame's transaction aborts a seat already listed, so the button and the delayed
            // request for the local seat add it only once.
            if (isBot(i + 1)) {
                joinGame(i + 1);
            } else {
                int finalI = i;
                Runnable actionToTake = new Runnable() {
                    @Override
                    public void run() {
                        joinGame(finalI + 1);
                    }
                };

                handler.postDelayed(actionToTake, cardDelay - dealer);

            }
        }
    }






    /**
     * Automatic trump choice for the local bidder when time runs out. The strongest suit of the
     * first four cards is chosen and its icon clicked, so the same path as a real tap runs.
     * trumpViews is ordered diamonds, hearts, clubs, spades, seventh, joker, so the suit number
     * must be 1 to 6, and all icons become unclickable afterwards.
     */
    public void pickTrumpSuit(ImageView[] trumpViews) {
        CardRules rules = new CardRules();
        int[] botHand = new int[4];
        System.arraycopy(getHand(bidding.activePlayer), 0, botHand, 0, 4);
        bidState.trumpSuit = rules.strongestSuit(botHand);
        trumpViews[bidState.trumpSuit-1].performClick();
        for (ImageView trump : trumpViews) {
            trump.setClickable(false);
        }
    }


    /**
     * Applies one received GameState. The data string is split into values, cardDelay is refreshed
     * from the state's time, and the stage name selects the branch. Unknown stages do nothing.
     */
    public final void handleStage(GameState gameState){
        cardDelay = gameState.time + 10000;
        String[] gameData = splitGameData(gameState.gameDataStr);

        switch (gameState.gameStage){
            case "NEWGAME":
                // NEWGAME lists the seats that asked for a new game; nothing happens until all
                // four have.
                int c = 0;
                for(String s:gameData){
                    if(!s.equals("0"))
                        c++;
                }
                if(c!=4)
                    break;

                // The new game clears scheduled moves and resets the scores and the opening seat
                // before the lobby is shown.
                handler.removeCallbacksAndMessages(null);
                startTimerAnimation();
                resetRound();
                try {
                    ((ConstraintLayout) activity.findViewById(R.id.game)).removeView(activity.findViewById(R.id.gameoverpopup));
                }
                catch (Exception ignored){

                }
                activity.findViewById(R.id.lobby).setVisibility(View.VISIBLE);

                // In rooms whose key begins with 'R', the lobby's continue button is pressed
                // automatically after twice the human wait.
                if(MultiplayerActivity.roomRef.getKey().charAt(0)=='R') {
                    ((TextView) activity.findViewById(R.id.lobbytime)).setVisibility(View.VISIBLE);
                    Runnable requestRound = new Runnable() {
                        @Override
                        public void run() {
                            activity.findViewById(R.id.lobbycontinue).performClick();
                        }
                    };
                    handler.postDelayed(requestRound,(cardDelay-dealer)*2);
                }
                break;
            case "GAMEINFO":
                // GAMEINFO data is team 1 score, team 2 score and opening seat. In replay, history
                // restarts from this state; in live mode, history and the queue are dropped.
                callCounts = new int[4];
                if(localMode) {
                    history = new ArrayList<>();
                    history.add(gameState);
                }
                else {
                    history = null;
                    pendingActions = null;
                }

                handler.removeCallbacksAndMessages(null);

                startTimerAnimation();

                gameModeA = Integer.parseInt(gameData[0]);
                gameModeB = Integer.parseInt(gameData[1]);
                currentPlayer = Integer.parseInt(gameData[2]);

                animateTeamMarker();
                updateTeamPoints(1);
                updateTeamPoints(2);

                activity.findViewById(R.id.lobby).setVisibility(View.GONE);

                //Closing Friends List Panel
                activity.findViewById(R.id.hidefriendslist).performClick();

                //If game over
                if(Math.abs(gameModeA) == 6 || Math.abs(gameModeB)==6){
                    Runnable gameOver = this::showGameOver;
                    handler.postDelayed(gameOver,1000);
                    break;
                }

                // When no score has reached 6 or -6, the next deal is written one second later.
                Runnable newDeal = this::startNewDeal;
                handler.postDelayed(newDeal,1000);
                break;
            case "NEWDEAL":
                handler.removeCallbacksAndMessages(null);

                startTimerAnimation();

                //Convert all data to local arrays
                for(int i=0;i<32;i++){
                    allCards[i] = Integer.parseInt(gameData[i]);
                }

                // Seat n gets the n-th block of eight dealt cards, and showCards(1) shows the
                // local user only the first four.
                System.arraycopy(allCards, 0, seat1Cards, 0, 8);
                System.arraycopy(allCards, 8, seat2Cards, 0, 8);
                System.arraycopy(allCards, 16, seat3Cards, 0, 8);
                System.arraycopy(allCards, 24, seat4Cards, 0, 8);

                showCards(1);

                animateTeamMarker();
                // A fresh BiddingRound restarts the call at 16 with every seat allowed, and
                // estimateBid rates each seat from its first four cards.
                BiddingRound dealRound = new BiddingRound();
                bidding = dealRound;

                // Evaluate the first four cards of every seat
                int[] firstCards = new int[4];
                System.arraycopy(seat1Cards, 0, firstCards, 0, 4);
                dealRound.bidCounts[0] = dealRound.estimateBid(firstCards);
                System.arraycopy(seat2Cards, 0, firstCards, 0, 4);
                dealRound.bidCounts[1] = dealRound.estimateBid(firstCards);
                System.arraycopy(seat3Cards, 0, firstCards, 0, 4);
                dealRound.bidCounts[2] = dealRound.estimateBid(firstCards);
                System.arraycopy(seat4Cards, 0, firstCards, 0, 4);
                dealRound.bidCounts[3] = dealRound.estimateBid(firstCards);

                // The opening seat calls first. The local user gets the panel; otherwise the
                // spinner shows and decideBid runs after one second for a bot, or after the human
                // wait for a person who has not called.
                int opener = currentPlayer;
                if (opener != currentSeat) {
                    dealRound.showThinking(opener);
                    if (isBot(currentPlayer)) {
                        Runnable openFirst = dealRound::autoBidLead;
                        handler.postDelayed(openFirst, 1000);
                        break;
                    }
                    Runnable openSecond = dealRound::autoBidLeadRetry;
                    handler.postDelayed(openSecond, cardDelay - dealer);
                    break;
                }
                dealRound.showBidPanel();
                break;
            case "CALLDATA":
                startTimerAnimation();

                handler.removeCallbacksAndMessages(null);

                activity.findViewById(R.id.call).setVisibility(View.GONE);

                // CALLDATA data is [bid, seat]. A 0 is a pass and counts toward the three passes
                // that end the calling.
                String bidText = gameData[0];

                // Handle passing (Calling of cards)
                if (bidText.equals("0")) {
                    bidding.callCount++;
                    bidText = "PASS";
                } else
                    bidding.currentBid = Integer.parseInt(gameData[0]);

                bidding.setThinkingText(Integer.parseInt(gameData[1]),bidText);

                BiddingRound callRound = bidding;
                int bidAmount = Integer.parseInt(gameData[0]);
                int playerIndex = Integer.parseInt(gameData[1]);
                int nextSeat = 1;

                // Trace from seat 1 opening 17: countingDown becomes 1 with seat 1 as lastBidSlot
                // and seat 2 as lastCallSlot, so seat 2 must raise. Seat 2 bids 18, countingDown
                // returns to 0 and seat 1 may hold. Seat 1 passes, so seat 2 becomes lastBidSlot
                // and seat 3 must raise. Seats 3 and 4 pass, and the third pass hands the deal to
                // startRound, which picks seat 2.
                if (callRound.countingDown == 0) {
                    if (bidAmount != 0) {
                        callRound.countingDown = 1;
                        if (callRound.lastBidSlot == 0)
                            callRound.lastBidSlot = playerIndex;
                        if (callRound.lastCallSlot == 0) {
                            if (playerIndex + 1 <= 4)
                                nextSeat = playerIndex + 1;
                            callRound.lastCallSlot = nextSeat;
                        }
                        nextSeat = callRound.lastCallSlot;
                    } else {
                        callRound.canBid[playerIndex - 1] = 0;
                        if (callRound.callCount >= 3) {
                            callRound.startRound();
                            break;
                        }
                        int lastCall = callRound.lastCallSlot;
                        if (lastCall != 0) {
                            callRound.countingDown = 1;
                            callRound.lastBidSlot = lastCall;
                            if (lastCall + 1 <= 4)
                                callRound.lastCallSlot = lastCall + 1;
                            else
                                callRound.lastCallSlot = 1;
                            nextSeat = callRound.lastCallSlot;
                        } else if (playerIndex + 1 <= 4) {
                            nextSeat = playerIndex + 1;
                        }
                    }
                } else if (bidAmount != 0) {
                    callRound.countingDown = 0;
                    nextSeat = callRound.lastBidSlot;
                } else {
                    callRound.canBid[playerIndex - 1] = 0;
                    if (callRound.callCount >= 3) {
                        callRound.startRound();
                        break;
                    }
                    if (callRound.lastCallSlot + 1 <= 4)
                        callRound.lastCallSlot = callRound.lastCallSlot + 1;
                    else
                        callRound.lastCallSlot = 1;
                    nextSeat = callRound.lastCallSlot;
                }

                // Show panel or animate thinking
                if (nextSeat != currentSeat) {
                    callRound.showThinking(nextSeat); // Show loading icon
                    int seatToCall = nextSeat;
                    // A bot decides after one second, and a person's seat after the human wait.
                    if (isBot(nextSeat)) {
                        Runnable runnableFirst = () -> callRound.autoBidFirst(seatToCall);
                        handler.postDelayed(runnableFirst, 1000);
                    } else {
                        Runnable runnableSecond = () -> callRound.autoBidSecond(seatToCall);
                        handler.postDelayed(runnableSecond, cardDelay - dealer);
                    }
                } else {
                    callRound.showBidPanel();
                }

                break;
            case "TRUMPINFO":
                startTimerAnimation();

                handler.removeCallbacksAndMessages(null);

                // Only the bidder's device slides the six icons back onto the face-down trump
                // card, and fill-after keeps them there. Each pass of the outer loop attaches
                // TrumpAnimationListener to its last animation with that pass's index.
                if(localPlayer.isSamePlayer(getPlayer(bidding.activePlayer))){
                    // Show trumps icon animation
                    ImageView[] trumpViews = {(ImageView) activity.findViewById(R.id.dicetrump),
                            (ImageView) activity.findViewById(R.id.heartztrump),
                            (ImageView) activity.findViewById(R.id.clubstrump),
                            (ImageView) activity.findViewById(R.id.spadestrump),
                            (ImageView) activity.findViewById(R.id.seventhtrump),
                            (ImageView) activity.findViewById(R.id.jokertrump)};
                    ImageView trumpView = (ImageView) activity.findViewById(R.id.trump);
                    int[] trumpLocation = new int[2];
                    trumpView.getLocationOnScreen(trumpLocation);
                    Animation animation = null;
                    int iconIndex = 0;
                    while (iconIndex < 6) {
                        for (int j = 0; j < 6; j++) {
                            int[] iconLocation = new int[2];
                            trumpViews[j].getLocationOnScreen(iconLocation);
                            float dx = iconLocation[0] - trumpLocation[0];
                            float dy = iconLocation[1] - trumpLocation[1];
                            animation = new TranslateAnimation(0.0F, -dx, 0.0F, -dy);
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            trumpViews[j].startAnimation(animation);
                        }
                        animation.setAnimationListener(new TrumpAnimationListener(this, trumpViews, iconIndex, trumpView));
                        iconIndex++;
                        animation = null;
                    }
                }

                // TRUMPINFO data is the trump suit number.
                bidState.trumpSuit = Integer.parseInt(gameData[0]);

                activity.findViewById(R.id.think1).setVisibility(View.GONE);
                activity.findViewById(R.id.think2).setVisibility(View.GONE);
                activity.findViewById(R.id.think3).setVisibility(View.GONE);

                activity.findViewById(R.id.thinking1).setVisibility(View.GONE);
                activity.findViewById(R.id.thinking2).setVisibility(View.GONE);
                activity.findViewById(R.id.thinking3).setVisibility(View.GONE);

                TextView txt = activity.findViewById(R.id.callinfo);
                txt.setVisibility(View.VISIBLE);

                PlayerInfo bidder = getPlayer(bidding.activePlayer);
                String bidderName = localPlayer.isSamePlayer(bidder) ? "You" : bidder.name;

                txt.setText("Bid:" + bidding.roundStartBid + " (" + bidderName + ")");
                if(bidState.trumpSuit==5)
                    txt.append("\nTrump Type:Seventh Card");


                // Only the two seats outside the bidding team may double. A local user on that
                // team gets the dialog, and the partner's answer is scheduled: a human partner
                // declines after the human wait, and a bot partner follows
                // shouldDoubleOnFirstCards after one second. A local user on the bidding team
                // schedules the same answers for both opponents.
                if(!isInCurrentTeam(localPlayer)) {  //Is not in same team
                    showDoubleDialog(1);
                    Runnable sendDoubleData = () -> {
                        if (!isBot(getPartnerSeat(currentSeat)))
                            submitDouble(getPartnerSeat(currentSeat), 0);
                        else {
                            CardRules rules = new CardRules();
                            int[]seat = getHand(getPartnerSeat(currentSeat));
                            if(rules.shouldDoubleOnFirstCards(seat,bidding.roundStartBid)==1)
                                submitDouble(getPartnerSeat(currentSeat), getPartnerSeat(currentSeat));
                            else
                                submitDouble(getPartnerSeat(currentSeat), 0);
                        }
                    };
                    if (!isBot(getPartnerSeat(currentSeat)))
                        handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                    else
                        handler.postDelayed(sendDoubleData, 1000); //Send data
                }
                else{
                    int[]enemySlots = getOpposingSeats(currentSeat);
                    CardRules rules = new CardRules();
                    for(int i=0;i<2;i++){
                        int finalI = i;
                        if(isBot(enemySlots[i])){
                            Runnable sendDoubleData = () -> {
                                int[]seat = getHand(enemySlots[finalI]);
                                if(rules.shouldDoubleOnFirstCards(seat,bidding.roundStartBid)==1)
                                    submitDouble(enemySlots[finalI], enemySlots[finalI]);
                                else
                                    submitDouble(enemySlots[finalI], 0);
                            };
                            handler.postDelayed(sendDoubleData, 1000); //Send data
                        }
                        else{
                            Runnable sendDoubleData = () -> submitDouble(enemySlots[finalI], 0); //Send data
                            handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                        }
                    }
                }

                break;
            case "DOUBLEDATA":
                //If any player set double
                //Change UI to show who set double
                if (Integer.parseInt(gameData[2]) != 0) {
                    // DOUBLEDATA data is [first seat, second seat, doubler]. A non-zero doubler
                    // means double was set: bidTotal records the seat, and the bidding team is
                    // offered redouble the same way, with bots deciding by
                    // shouldRedoubleOnFirstCards.
                    startTimerAnimation();
                    bidState.bidTotal = Integer.parseInt(gameData[2]);

                    passCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[2]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[2])).name + " has set double",true);

                    if(isInCurrentTeam(localPlayer)){

                        showDoubleDialog(2);

                        Runnable sendData = () -> {
                            if (!isBot(getPartnerSeat(currentSeat)))
                                submitRedouble(getPartnerSeat(currentSeat),0);
                            else{
                                int[]seat = getHand(getPartnerSeat(currentSeat));
                                CardRules rules = new CardRules();
                                if(rules.shouldRedoubleOnFirstCards(seat,bidState.trumpSuit)==1)
                                    submitRedouble(getPartnerSeat(currentSeat),getPartnerSeat(currentSeat));
                                else
                                    submitRedouble(getPartnerSeat(currentSeat),0);
                            }
                        };

                        if (!isBot(getPartnerSeat(currentSeat)))
                            handler.postDelayed(sendData, cardDelay - dealer); //Send data
                        else
                            handler.postDelayed(sendData, 1000); //Send data
                    }
                    else{
                        int[]enemySlots = getOpposingSeats(currentSeat);
                        CardRules rules = new CardRules();
                        for(int i=0;i<2;i++){
                            int finalI = i;
                            if(isBot(enemySlots[finalI])){
                                Runnable sendDoubleData = () -> {
                                    int[]seat = getHand(enemySlots[finalI]);
                                    if(rules.shouldRedoubleOnFirstCards(seat,bidState.trumpSuit)==1)
                                        submitRedouble(enemySlots[finalI],enemySlots[finalI]);
                                    else
                                        submitRedouble(enemySlots[finalI],0);
                                };
                                handler.postDelayed(sendDoubleData, 1000); //Send data
                            }
                            else{
                                Runnable sendDoubleData = () -> submitRedouble(enemySlots[finalI], 0); //Send data
                                handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                            }
                        }
                    }
                } else {
                    // A zero third value is one decline. The second decline ends the stage and
                    // deals the rest of the hands.
                    passCount += 1;
                    if(passCount==2){
                        startTimerAnimation();
                        passCount = 0;
                        handler.removeCallbacksAndMessages(null);
                        activity.findViewById(R.id.singledouble).setVisibility(View.GONE);
                        dealHand();
                    }
                }
                break;
            case "REDOUBLEDATA":
                //If any player set re-double
                //Change UI to show who set re-double
                if (Integer.parseInt(gameData[2]) != 0) {
                    // REDOUBLEDATA works the same way. The third value goes to bidState.tricks and
                    // the non-bidding team is offered full set, where every answer scheduled for
                    // another seat is a decline.
                    startTimerAnimation();
                    bidState.tricks = Integer.parseInt(gameData[2]);

                    passCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[2]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[2])).name + " has set re-double",true);

                    if(!isInCurrentTeam(localPlayer)){

                        showDoubleDialog(3);

                        Runnable sendData = () -> submitFullSet(getPartnerSeat(currentSeat),0);

                        if (!isBot(getPartnerSeat(currentSeat)))
                            handler.postDelayed(sendData, cardDelay - dealer); //Send data
                        else
                            handler.postDelayed(sendData, 1000); //Send data
                    }
                    else{
                        int[]enemySlots = getOpposingSeats(currentSeat);
                        for(int i=0;i<2;i++){
                            int finalI = i;
                            if(isBot(enemySlots[finalI])){
                                Runnable sendDoubleData = () -> submitFullSet(enemySlots[finalI],0);
                                handler.postDelayed(sendDoubleData, 1000); //Send data
                            }
                            else{
                                Runnable sendDoubleData = () -> submitFullSet(enemySlots[finalI], 0); //Send data
                                handler.postDelayed(sendDoubleData, cardDelay - dealer); //Send data
                            }
                        }
                    }
                } else {
                    passCount += 1;
                    if(passCount==2){
                        startTimerAnimation();
                        passCount = 0;
                        handler.removeCallbacksAndMessages(null);
                        activity.findViewById(R.id.singledouble).setVisibility(View.GONE);
                        dealHand();
                    }
                }
                break;
            case "FULLSETDATA":
                //If any player set full set
                //Change UI to show who set full set
                if (Integer.parseInt(gameData[2]) != 0) {
                    // An accepted full set is recorded in bidState.bids and the hands are dealt at
                    // once.
                    startTimerAnimation();
                    bidState.bids = Integer.parseInt(gameData[2]);

                    passCount = 0;
                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[2]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[2])).name + " has set full set",true);

                    dealHand();
                } else {
                    passCount += 1;
                    if(passCount==2){
                        startTimerAnimation();
                        passCount = 0;
                        handler.removeCallbacksAndMessages(null);
                        activity.findViewById(R.id.singledouble).setVisibility(View.GONE);
                        dealHand();
                    }
                }
                break;
            case "SEVENTHDATA":
                handler.removeCallbacksAndMessages(null);

                startTimerAnimation();

                // Hide seventh trump selection UI
                try {
                    ConstraintLayout seventhInfo = activity.findViewById(R.id.seventhinfo);
                    seventhInfo.setVisibility(View.GONE);
                } catch (Exception ignored) {
                    // Safe guard if view doesn't exist
                }

                // SEVENTHDATA carries 1 when the seventh card is kept and 0 when the bidder
                // refused it. A refusal cancels the deal: the opening seat moves on, and every
                // seat asks for a new round, bots at once and people after the human wait, with
                // repeats rejected by addCardToRound.
                int didNotSelect = Integer.parseInt(gameData[0]);

                if (didNotSelect == 0) {  //If player does not have cards of that suite set in 7th mode
                    if(!localPlayer.isSamePlayer(getPlayer(bidding.activePlayer)))
                        showInfoText(getPlayer(bidding.activePlayer).name + " has no point cards of trump suit in hand." + "BiddingRound is cancelled",true);

                    currentPlayer = (currentPlayer==4)?1:currentPlayer+1;

                    addCardToRound(currentSeat);

                    for (int i = 0; i < 4; i++) {
                        int finalI = i;
                        if (isBot(i + 1)) {
                            addCardToRound(i + 1);
                        } else {
                            Runnable sendData = () -> addCardToRound(finalI + 1);
                            handler.postDelayed(sendData, cardDelay - dealer); //Send data
                        }
                    }

                } else { //If player select any suite
                    // When the card is kept, it leaves the bidder's hand and the single-hand
                    // question follows.
                    renderCards();
                    showSingleHandPrompt();
                }
                break;
            case "SINGLEHANDDATA":
                // If any player wants to play single hand
                if (Integer.parseInt(gameData[4]) != 0) {
                    // SINGLEHANDDATA data is the four seats that answered plus a fifth value, the
                    // seat that chose single hand or 0. A chooser starts play at once, with that
                    // seat leading.
                    startTimerAnimation();
                    bidState.opponentPoints = Integer.parseInt(gameData[4]);

                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    if(!localPlayer.isSamePlayer(getPlayer(Integer.parseInt(gameData[4]))))
                        showInfoText(getPlayer(Integer.parseInt(gameData[4])).name + " wants to play single hand",true);

                    pending = new HandDisplay();

                    pending.startPlay();
                    break;
                }

                // Without a chooser, play starts once all four seats have answered; the fifth
                // value, being 0, is not counted.
                int singleHandCount = 0;
                for(String s: gameData){
                    if(!s.equals("0"))
                        singleHandCount++;
                }

                if(singleHandCount==4) {
                    startTimerAnimation();

                    handler.removeCallbacksAndMessages(null);
                    activity.findViewById(R.id.singledouble).setVisibility(View.GONE);

                    pending = new HandDisplay();
                    pending.startPlay();
                }
                break;

            case "SEETRUMP":
                startTimerAnimation();
                handler.removeCallbacksAndMessages(null);

                // SEETRUMP data is [seat, card]: the seat that asked to see the trump and the card
                // it plays. isManual keeps the trump shown for the round, and ledSuitIsTrump
                // applies it to this play.
                int card = Integer.parseInt(gameData[1]);
                int playerSlot = Integer.parseInt(gameData[0]);
                pending.ledSuitIsTrump = true;
                pending.isManual = 1;
                ImageView trump = activity.findViewById(R.id.trump);

                // For trumpSuit 0 to 4 the trump card is turned face up, showing the joker icon
                // when there is no suit. The no-trump cancel check then runs in normal play, and
                // marriages are checked.
                if(bidState.trumpSuit<5){
                    pending.isManual = 1;
                    if(bidState.trumpSuit==0)
                        trump.setImageDrawable(trumpIcons[4]);
                    else
                        trump.setImageDrawable(trumpIcons[bidState.trumpSuit - 1]);
                    if(bidState.opponentPoints==0){
                        pending.cancelRound();
                    }
                    pending.checkForMarriage();
                }
                else if(bidState.trumpSuit==5){
                    pending.isManual = 1;
                    Runnable imageChanger = new ImageSwapRunnable(pending, trump);
                    handler.postDelayed(imageChanger,1000);
                    pending.dealCardToHand();

                    trump.setImageDrawable(cardDrawables[bidState.losses-1]);
                    bidState.trumpSuit = (bidState.losses==0)?0:(bidState.losses-1)/8 + 1;
                }

                // A bot's card is sent after 1.5 seconds. A person's given card, or chooseCard's
                // default when none was given, is sent after the human wait.
                if (isBot(playerSlot)) {
                    pending.sendPlayData(true, card, playerSlot, pending.leadSuit, pending.bidSum,1500);
                    break;
                }

                if (card != 0) {
                    pending.sendPlayData(true, card, playerSlot, pending.leadSuit, pending.bidSum,cardDelay - dealer);
                    break;
                }

                // No card given: choose one for the player
                int defaultCard = pending.chooseCard(playerSlot);
                pending.sendPlayData(true, defaultCard, playerSlot, pending.leadSuit, pending.bidSum, cardDelay - dealer);
                break;
            case "PLAYCARD":
                startTimerAnimation();
                handler.removeCallbacksAndMessages(null);

                if(pending.ledSuitIsTrump) {
                    pending.ledSuitIsTrump = false;
                }

                if(pending.myTurn) {
                    pending.myTurn = false;
                    activity.findViewById(R.id.yourturn).setVisibility(View.GONE);
                }

                // PLAYCARD data is [seat, card].
                int playedCard = Integer.parseInt(gameData[1]);
                int playerWhoPlayed = Integer.parseInt(gameData[0]);

                //If first card is played in one round
                if(pending.leadSuit==1) {
                    // The first card of a trick fixes the led suit and clears the slots left from
                    // the last trick.
                    pending.setSuitFromCard(playedCard);
                    ((ImageView)activity.findViewById(R.id.myCard)).setImageDrawable(null);
                    ((ImageView)activity.findViewById(R.id.rightCard)).setImageDrawable(null);
                    ((ImageView)activity.findViewById(R.id.partnerCard)).setImageDrawable(null);
                    ((ImageView)activity.findViewById(R.id.leftCard)).setImageDrawable(null);
                }

                // The local user's click already placed and animated the card and recorded it in
                // cards, so only the image is set; any other play is animated here.
                if(!localPlayer.isSamePlayer(getPlayer(playerWhoPlayed)))
                    pending.animateCardPlay(playedCard, playerWhoPlayed);
                else if (pending.cards[playerWhoPlayed - 1] != playedCard) {
                    pending.animateCardPlay(playedCard, playerWhoPlayed);
                }
                else
                    ((ImageView)activity.findViewById(R.id.myCard)).setImageDrawable(cardDrawables[playedCard-1]);

                // In seventh-card mode with the trump shown, the seventh card's suit replaces 5
                // and its suit icon is shown.
                if (pending.isManual == 1 && bidState.trumpSuit==5) {
                    bidState.trumpSuit = (bidState.losses==0)?0:(bidState.losses-1)/8 + 1;
                    ((ImageView)activity.findViewById(R.id.trump)).setImageDrawable(trumpIcons[bidState.trumpSuit-1]);
                }

                // Update state for next player
                pending.cards[playerWhoPlayed - 1] = playedCard;
                // Raising leadSuit moves the trick position before advanceTurn reads it.
                pending.leadSuit += 1;

                pending.advanceTurn(playerWhoPlayed);
                break;
            case "SKIP":
                startTimerAnimation();
                handler.removeCallbacksAndMessages(null);

                // SKIP data holds the seat that skipped, and the round ends at once as won.
                pending.extraCount+=1;
                int skippingPlayer = Integer.parseInt(gameData[0]);
                if(currentSeat!=skippingPlayer) {
                    Toast.makeText(activity,getPlayer(skippingPlayer).name+" skipped this round",Toast.LENGTH_LONG).show();
                }

                finishRound(true);
                break;

            case "NEWROUND":
                // NEWROUND lists the seats ready for the next round; nothing happens until all
                // four are.
                int roundReadyCount = 0;
                for(String s:gameData){
                    if(!s.equals("0"))
                        roundReadyCount++;
                }

                if(roundReadyCount!=4)
                    break;

                handler.removeCallbacksAndMessages(null);
                startTimerAnimation();
                resetTable();
                // One second later the next round's GAMEINFO is requested: through
                // NewRoundCallback live, or queued as a GameInfoRequest in replay.
                Runnable newRound = new Runnable() {
                    @Override
                    public void run() {
                        if(!localMode){
                            gameClient.runTransaction(new NewRoundCallback(GameController.this),false);
                        }
                        else{
                            pendingActions = new ArrayList<>();
                            pendingStage = "GAMEINFO";
                            pendingActions.add(new GameInfoRequest(GameController.this));
                        }
                    }
                };
                handler.postDelayed(newRound,1000);

                // Particle effects still running from the last round are stopped.
                if (pendingActionA != null) pendingActionA.cancel();
                if (pendingActionB != null) pendingActionB.cancel();
                if (pendingActionC != null) pendingActionC.cancel();
                if (pendingActionD != null) pendingActionD.cancel();
                if (pendingActionE != null) pendingActionE.cancel();
                if (pendingActionF != null) pendingActionF.cancel();
                break;
            default:
                break;
        }
    }


    /**
     * Asks to join a new game. From GAMEINFO the transaction starts NEWGAME with [seat, 0, 0, 0];
     * from NEWGAME it writes the seat into the first empty slot. It aborts when the seat is
     * already listed, all four slots are taken, the data is not four values, or the stage is
     * anything else.
     */
    public final void joinGame(final int seat){
        if(!localMode){
            gameClient.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData currentData) {
                    if (currentData.getValue() != null) {
                        GameState gameState = Helpers.getValue(currentData, GameState.class);
                        if (gameState != null) {
                            if(gameState.gameStage.equals("GAMEINFO")){
                                currentData.setValue(new GameState("NEWGAME", Arrays.toString(new int[]{seat, 0, 0, 0}), dealer));
                            }else if(gameState.gameStage.equals("NEWGAME")){
                                String[] seats = splitGameData(gameState.gameDataStr);
                                if(seats==null || seats.length!=4) return Transaction.abort();
                                int[] playerSeats = new int[4];
                                for(int i=0; i<4; i++){
                                    playerSeats[i] = Integer.parseInt(seats[i]);
                                }
                                for (int player : playerSeats) if (player == seat) return Transaction.abort();
                                if (playerSeats[0] == 0) {
                                    playerSeats[0] = seat;
                                } else if (playerSeats[1] == 0) {
                                    playerSeats[1] = seat;
                                } else if (playerSeats[2] == 0) {
                                    playerSeats[2] = seat;
                                } else if (playerSeats[3] == 0) {
                                    playerSeats[3] = seat;
                                } else {
                                    return Transaction.abort();
                                }
                                currentData.setValue(new GameState("NEWGAME", Arrays.toString(playerSeats), dealer));
                            }else{
                                return Transaction.abort();
                            }
                        }
                    }
                    return new Transaction.Result(true, currentData.getNode(), null);
                }

                @Override
                public void onComplete(DatabaseError firebaseError, boolean committed, DataSnapshot currentData) {
                    // Mirrors the committed data to the archive
                    if (committed && currentData != null && currentData.getValue() != null) {
                        archiveRef.push().setValue(currentData.getValue());
                    }
                }
            }, false);
        }else {
            // In replay the same transaction is queued, and earlier joins are kept while the
            // pending stage stays NEWGAME.
            if(!pendingStage.equals("NEWGAME")) pendingActions = new ArrayList<>();
            pendingStage = "NEWGAME";
            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    gameClient.runTransaction(new Transaction.Handler() {
                        @Override
                        public Transaction.Result doTransaction(MutableData currentData) {
                            if (currentData.getValue() != null) {
                                GameState gameState = Helpers.getValue(currentData, GameState.class);
                                if (gameState != null) {
                                    if(gameState.gameStage.equals("GAMEINFO")){
                                        currentData.setValue(new GameState("NEWGAME", Arrays.toString(new int[]{seat, 0, 0, 0}), dealer));
                                    }else if(gameState.gameStage.equals("NEWGAME")){
                                        String[] seats = splitGameData(gameState.gameDataStr);
                                        if(seats==null || seats.length!=4) return Transaction.abort();
                                        int[] playerSeats = new int[4];
                                        for(int i=0; i<4; i++){
                                            playerSeats[i] = Integer.parseInt(seats[i]);
                                        }
                                        for (int player : playerSeats) if (player == seat) return Transaction.abort();
                                        if (playerSeats[0] == 0) {
                                            playerSeats[0] = seat;
                                        } else if (playerSeats[1] == 0) {
                                            playerSeats[1] = seat;
                                        } else if (playerSeats[2] == 0) {
                                            playerSeats[2] = seat;
                                        } else if (playerSeats[3] == 0) {
                                            playerSeats[3] = seat;
                                        } else {
                                            return Transaction.abort();
                                        }
                                        currentData.setValue(new GameState("NEWGAME", Arrays.toString(playerSeats), dealer));
                                    }else{
                                        return Transaction.abort();
                                    }
                                }
                            }
                            return new Transaction.Result(true, currentData.getNode(), null);
                        }

                        @Override
                        public void onComplete(DatabaseError firebaseError, boolean committed, DataSnapshot currentData) {
                            // Mirrors the committed data to the archive
                            if (committed && currentData != null && currentData.getValue() != null) {
                                archiveRef.push().setValue(currentData.getValue());
                            }
                        }
                    }, false);
                }
            });
        }
    }


    /**
     * Scores the finished round, updates the local statistics and result panel, and asks every
     * seat for the next round. lastHandResult matters only in single hand, where true means the
     * single-hand player took every trick.
     */
    public final void finishRound(boolean lastHandResult){

        activity.findViewById(R.id.roundresult).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.skip).setVisibility(View.GONE);

        boolean bidWon = false;
        int multiplier = 0;
        boolean roundWin;

        // multiplier is 1 for a double, 3 with a redouble and 5 with a full set. A redouble counts
        // only after a double, and a full set only after a redouble.
        if(bidState.bidTotal!=0) multiplier++;
        if(multiplier==1 && bidState.tricks!=0) multiplier+=2;
        if(multiplier==3 && bidState.bids!=0) multiplier+=2;

        if(bidState.opponentPoints==0){
            // The calling team reached its bid
            if((bidding.activePlayer==1 || bidding.activePlayer==3) && pending.cardCount>=bidding.roundStartBid){
                bidWon = true;
            }else if((bidding.activePlayer==2 || bidding.activePlayer==4) && pending.handSize>=bidding.roundStartBid){
                bidWon = true;
            }
            // A made contract scores 1, plus 1 if the team took every trick, plus the multiplier.
            // A failed one loses 1, plus 1 if the other team took every trick, plus the
            // multiplier. Team 1 bidding 18 and taking 20 points, redoubled but not every trick,
            // gains 1 + 0 + 3 = 4.
            if(bidWon){
                roundWin = true;
                if(getTeamOf(bidding.activePlayer)==1){
                    gameModeA+=1+(pending.canFollow?1:0)+multiplier;
                }else{
                    gameModeB+=1+(pending.bidAllowed?1:0)+multiplier;
                }
            }else{
                roundWin = false;
                if(getTeamOf(bidding.activePlayer)==1){
                    gameModeA+=-1-(pending.bidAllowed?1:0)-multiplier;
                }else{
                    gameModeB+=-1-(pending.canFollow?1:0)-multiplier;
                }
            }
        }else{
            // Single hand always moves the bidding team's score by 3: up when its own single-hand
            // player wins or an opposing one loses, down otherwise. roundWin is judged from the
            // bidding team's side.
            if(lastHandResult) {
                if (isInCurrentTeam(getPlayer(bidState.opponentPoints))) {
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeA += 3;
                    } else {
                        gameModeB += 3;
                    }
                    roundWin = true;
                } else {
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeB += -3;
                    } else {
                        gameModeA += -3;
                    }
                    roundWin = false;
                }
            }else{
                if(isInCurrentTeam(getPlayer(bidState.opponentPoints))){
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeA += -3;
                    } else {
                        gameModeB += -3;
                    }
                    roundWin = false;
                }else{
                    if (getTeamOf(bidState.opponentPoints) == 1) {
                        gameModeB += 3;
                    } else {
                        gameModeA += 3;
                    }
                    roundWin = true;
                }
            }
        }

        // Scores are clamped to -6 to 6, so 5 + 4 gives 6.
        gameModeA = Math.abs(gameModeA)>6?(gameModeA/Math.abs(gameModeA))*6:gameModeA;
        gameModeB = Math.abs(gameModeB)>6?(gameModeB/Math.abs(gameModeB))*6:gameModeB;

        boolean successFactor;

        // True when the local user's team won: the bidding team won with the local user on it, or
        // lost without them.
        successFactor = roundWin && isInCurrentTeam(localPlayer) || !roundWin && !isInCurrentTeam(localPlayer);

        StatisticsManager statisticsManager = new StatisticsManager(activity);
        statisticsManager.loadStatistics();

        // The old values are kept so the counters can animate from them to the new ones.
        int skillPoints = statisticsManager.skillPoints;
        int level = statisticsManager.level;
        int levelProgress = statisticsManager.levelProgress;
        int coinInfo = statisticsManager.coins;

        int reskillPoints = skillPoints;
        int relevelProgress = levelProgress;
        int reCoinInfo = coinInfo;

        TextView levelStatus = activity.findViewById(R.id.roundresultlevel);

        levelStatus.setText("XP: "+level);

        if(bidState.opponentPoints==0) {

            if (successFactor) {
                ConfettiStarter confettiStarter = new ConfettiStarter(this);
                handler.postDelayed(confettiStarter, 500);
                playApplauseSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("YOU WON THIS ROUND");
                // Rewards scale with multiplier + 1 and the contract. A doubled win at 18 gives 2
                // * 5 * 18 = 180 skill points, 360 progress and 108 coins. A doubled loss at 18
                // costs 108 skill points and 216 coins, neither going below 0, and still adds 30
                // progress.
                reskillPoints += (multiplier + 1) * 5 * (bidding.roundStartBid);
                relevelProgress += (multiplier + 1) * 10 * (bidding.roundStartBid);
                reCoinInfo += (multiplier + 1) * 3 * (bidding.roundStartBid);
            } else {
                playAwwSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("YOU LOST THIS ROUND");
                reskillPoints -= (multiplier + 1) * 3 * (bidding.roundStartBid);
                relevelProgress += 30;
                reCoinInfo -= (multiplier + 1) * 6 * (bidding.roundStartBid);
                reskillPoints = Math.max(reskillPoints, 0);
                reCoinInfo = Math.max(reCoinInfo, 0);
            }
        }else{
            if (successFactor) {
                ConfettiStarter confettiStarter = new ConfettiStarter(this);
                handler.postDelayed(confettiStarter, 500);
                playApplauseSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("   SINGLE HAND WON   ");
                // Single hand uses fixed amounts in place of the contract-based ones.
                reskillPoints += 250;
                relevelProgress += 250;
                reCoinInfo += 200;
            } else {
                playAwwSound();
                ((TextView) activity.findViewById(R.id.roundresulttitle)).setText("   SINGLE HAND LOST   ");
                reskillPoints -= 100;
                relevelProgress += 30;
                reCoinInfo -= 200;
                reskillPoints = Math.max(reskillPoints, 0);
                reCoinInfo = Math.max(reCoinInfo, 0);
            }
        }

        TextView resultStatus = activity.findViewById(R.id.roundresultsp);
        // Both counters run for three seconds from the old value to the new one.
        ValueAnimator spScoreCounter = ValueAnimator.ofInt(skillPoints, reskillPoints);
        spScoreCounter.setDuration(3000);

        spScoreCounter.addUpdateListener(animation -> resultStatus.setText(Integer.toString((int) animation.getAnimatedValue())));
        spScoreCounter.start();

        TextView coinStatus = activity.findViewById(R.id.roundresultcoininfo);
        ValueAnimator coinCounter = ValueAnimator.ofInt(coinInfo,reCoinInfo);
        coinCounter.setDuration(3000);

        coinCounter.addUpdateListener(animation -> coinStatus.setText(Integer.toString((int) animation.getAnimatedValue())));
        coinCounter.start();

        TextView resultProgressBar = activity.findViewById(R.id.levelProgress);

        // Each level needs level * 100 progress. The bar grows from the old fraction to the new
        // one, capped at full, and XpCounterListener takes over when it ends.
        resultProgressBar.setPivotX(0);
        resultProgressBar.setScaleX((float) levelProgress /(level*100));

        int nextLevelFactor = Math.min(level*100,relevelProgress);

        resultProgressBar.animate().scaleX((float) nextLevelFactor /(level*100)).setDuration(1000)
                .setListener(new XpCounterListener(this, nextLevelFactor, level, relevelProgress, resultProgressBar));

        int finalLevelProgress = 0;
        int finalLevel = level;
        int counter = 0;
        // Carries progress across level-ups: level 3 with 450 progress passes 300 to reach level 4
        // and keeps 150. Progress exactly equal to a level's size stays at that level.
        while(counter<relevelProgress){
            int remaining = relevelProgress-counter;
            int levelSize = finalLevel*100;
            if(remaining>levelSize){
                finalLevel++;
                counter+=levelSize;
            }else{
                finalLevelProgress = remaining;
                counter = relevelProgress;
            }
            statisticsManager.level = finalLevel;
            statisticsManager.levelProgress = finalLevelProgress;
            statisticsManager.skillPoints = reskillPoints;
            statisticsManager.coins = reCoinInfo;
            ((TextView)activity.findViewById(R.id.textView90)).setText(Integer.toString(statisticsManager.coins));
        }

        // Rounds played, won and lost are counted from the local user's side.
        statisticsManager.roundsPlayed++;

        if(successFactor){
            statisticsManager.roundsWon++;
        }else{
            statisticsManager.roundsLost++;
        }

        // Calling records cover the local user or the partner as bidder; a local bidder's win with
        // trumpSuit 0 is also counted.
        if(bidding.activePlayer==currentSeat){
            statisticsManager.playerHighestCaller++;
            if(successFactor){
                statisticsManager.playerHighestCallerWon++;
                if(bidState.trumpSuit==0) statisticsManager.aprilFool++;
            }
        }else if(bidding.activePlayer==getPartnerSeat(currentSeat)){
            statisticsManager.partnerHighestCaller++;
            if(successFactor) statisticsManager.partnerHighestCallerWon++;
        }

        // A perfect win is counted when the local team ended with all 28 points.
        if(pending.cardCount==MAX_POINT && (currentSeat==1 || currentSeat==3)){
            statisticsManager.perfectWin++;
        }
        else if(pending.handSize==MAX_POINT && (currentSeat==2 || currentSeat==4)){
            statisticsManager.perfectWin++;
        }

        // Counted when the local seat set the double.
        if(bidState.bidTotal==currentSeat){
            statisticsManager.setDoublePlayer++;
            if(successFactor) statisticsManager.setDoublePlayerWon++;
        }

        if(bidding.roundStartBid>20 && bidding.activePlayer==currentSeat && successFactor) statisticsManager.callMoreThan20PlayerWon++;

        statisticsManager.saveStatistics();

        // Continue hides the result, asks for a new round for the local seat and stops the
        // particle effects.
        activity.findViewById(R.id.roundresultcontinue).setOnClickListener(v -> {
            activity.findViewById(R.id.roundresult).setVisibility(View.GONE);
            addCardToRound(currentSeat);
            if(pendingActionA!=null) pendingActionA.cancel();
            if(pendingActionB!=null) pendingActionB.cancel();
            if(pendingActionC!=null) pendingActionC.cancel();
            if(pendingActionD!=null) pendingActionD.cancel();
            if(pendingActionE!=null) pendingActionE.cancel();
            if(pendingActionF!=null) pendingActionF.cancel();
        });

        // The next round is also requested for every seat, bots now and people after the human
        // wait. addCardToRound rejects a seat already listed.
        for(int i=0; i<4; i++){
            if(isBot(i+1)){
                addCardToRound(i+1);
            }else {
                final int f = i;
                Runnable r = () -> addCardToRound(f+1);
                handler.postDelayed(r, cardDelay - dealer);
            }
        }

        updateTeamPoints(1);
        updateTeamPoints(2);

        // The opening seat moves on for the next deal.
        currentPlayer = currentPlayer==4?1:currentPlayer+1;

    }


    /**
     * Deals out the rest of the hands once the double stages end. The local user sees all eight
     * cards and every hand is sorted. Otherwise the single-hand question follows.
     */
    public final void dealHand(){

        showCards(2);

        seat1Cards = CardRules.sortDescending(seat1Cards);
        seat2Cards = CardRules.sortDescending(seat2Cards);
        seat3Cards = CardRules.sortDescending(seat3Cards);
        seat4Cards = CardRules.sortDescending(seat4Cards);

        if(bidState.trumpSuit==5){
            // The bidder's seventh dealt card becomes the seventh card, so bidder 3 takes
            // allCards[22].
            bidState.losses = allCards[6+(bidding.activePlayer-1)*8];
            CardRules rules = new CardRules();

            if(localPlayer.isSamePlayer(getPlayer(bidding.activePlayer))){
                if(rules.hasOtherPointCardInSuit(bidState.losses,getHand(bidding.activePlayer))) {
                    showSeventhCardPopup(true);
                }else{
                    showSeventhCardPopup(false);
                }
            }

            // sendSeventhData(1) is the default answer, sent after one second for a bot or after
            // the human wait for a person.
            Runnable r = () -> sendSeventhData(1);
            if(!isBot(bidding.activePlayer)){
                handler.postDelayed(r,cardDelay - dealer);
            }else{
                handler.postDelayed(r, 1000);
            }
        }else{
            showSingleHandPrompt();
        }

    }


    /**
     * Seats of the other team; any seat outside 1 to 4 gives null.
     */
    public final int[] getOpposingSeats(int seat){
        if(seat ==1 ||seat==3){
            return new int[]{2,4};
        }else if(seat ==2||seat==4){
            return new int[]{1,3};
        }
        return null;
    }


    /**
     * Records a full-set answer, where trumpSuit is the seat choosing full set or 0. From
     * REDOUBLEDATA it writes [seat, 0, choice]; in FULLSETDATA it fills the second seat slot. It
     * aborts after an acceptance, for a seat already listed, when both slots are full, and on any
     * other stage. In replay a DealRunnable is queued.
     */
    public final void submitFullSet(int seat, int trumpSuit){
        if(!localMode){
            gameClient.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData currentData) {
                    if (currentData.getValue() != null) {
                        GameState gameState = Helpers.getValue(currentData, GameState.class);
                        if(gameState!=null){
                            String[] seats = splitGameData(gameState.gameDataStr);
                            if (gameState.gameStage.equals("REDOUBLEDATA")) {
                                currentData.setValue(new GameState("FULLSETDATA", Arrays.toString(new int[]{seat,0,trumpSuit}), dealer));
                            } else if (gameState.gameStage.equals("FULLSETDATA")) {
                                if(Integer.parseInt(seats[2])!=0) return Transaction.abort();
                                int[] doubleSeats = new int[]{Integer.parseInt(seats[0]),Integer.parseInt(seats[1])};
                                if(doubleSeats[0] == seat || doubleSeats[1] == seat) return Transaction.abort();
                                if(doubleSeats[0]==0){
                                    doubleSeats[0] = seat;
                                }else if(doubleSeats[1]==0){
                                    doubleSeats[1] = seat;
                                }else{
                                    return Transaction.abort();
                                }
                                currentData.setValue(new GameState("FULLSETDATA", Arrays.toString(new int[]{doubleSeats[0],doubleSeats[1],trumpSuit}), dealer));
                            } else {
                                return Transaction.abort();
                            }
                        }
                    }
                    return new Transaction.Result(true, currentData.getNode(), null);
                }

                @Override
                public void onComplete(DatabaseError firebaseError, boolean committed, DataSnapshot currentData) {
                    // Mirrors the committed data to the archive
                    if (committed && currentData != null && currentData.getValue() != null) {
                        archiveRef.push().setValue(currentData.getValue());
                    }
                }
            }, false);
        }else{
            if(!pendingStage.equals("FULLSETDATA")) pendingActions = new ArrayList<>();
            pendingStage = "FULLSETDATA";
            pendingActions.add(new DealRunnable(this, seat, trumpSuit));
        }
    }


    /**
     * Records a double answer the same way, where trumpSuit is the seat doubling or 0. After
     * TRUMPINFO the stored data has one value and a new [seat, 0, choice] is written. After
     * DOUBLEDATA it has three and the second slot is filled; any other length aborts.
     */
    public final void submitDouble(int seat, int trumpSuit){
        if(!localMode){
            gameClient.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData currentData) {
                    if (currentData.getValue() != null) {
                        GameState gameState = Helpers.getValue(currentData, GameState.class);
                        if(gameState!=null){
                            String[] seats = splitGameData(gameState.gameDataStr);
                            if (gameState.gameStage.equals("TRUMPINFO") || gameState.gameStage.equals("DOUBLEDATA")) {
                                if(seats==null) return Transaction.abort();
                                // One value means no answer has been recorded yet for this deal.
                                if(seats.length==1) {
                                    currentData.setValue(new GameState("DOUBLEDATA", Arrays.toString(new int[]{seat, 0, trumpSuit}), dealer));
                                }else if(seats.length==3){
                                    if(Integer.parseInt(seats[2])!=0) return Transaction.abort();
                                    int[] doubleSeats = new int[]{Integer.parseInt(seats[0]),Integer.parseInt(seats[1])};
                                    if(doubleSeats[0] == seat || doubleSeats[1] == seat) return Transaction.abort();
                                    if(doubleSeats[0]==0){
                                        doubleSeats[0] = seat;
                                    }else if(doubleSeats[1]==0){
                                        doubleSeats[1] = seat;
                                    }else{
                                        return Transaction.abort();
                                    }
                                    currentData.setValue(new GameState("DOUBLEDATA", Arrays.toString(new int[]{doubleSeats[0],doubleSeats[1],trumpSuit}), dealer));
                                }else{
                                    return Transaction.abort();
                                }
                            } else {
                                return Transaction.abort();
                            }
                        }
                    }
                    return new Transaction.Result(true, currentData.getNode(), null);
                }

                @Override
                public void onComplete(DatabaseError firebaseError, boolean committed, DataSnapshot currentData) {
                    // Mirrors the committed data to the archive and counts doubles from other human seats
                    if (committed && currentData != null && currentData.getValue() != null) {
                        archiveRef.push().setValue(currentData.getValue());
                        if(seat!=currentSeat && !isBot(seat)){
                            callCounts[seat-1]++;
                            if(callCounts[seat-1]==3){
                                replaceWithBot(seat);
                            }
                        }
                    }
                }
            }, false);
        }else{
            if(!pendingStage.equals("DOUBLEDATA")) pendingActions = new ArrayList<>();
            pendingStage = "DOUBLEDATA";
            pendingActions.add(new DoubleTask(this, seat, trumpSuit));
        }
    }


    /**
     * Records a redouble answer, where trumpSuit is the seat redoubling or 0: from DOUBLEDATA it
     * writes [seat, 0, choice], and within REDOUBLEDATA it fills the second slot, with the same
     * aborts as submitFullSet.
     */
    public final void submitRedouble(int seat, int trumpSuit){
        if(!localMode){
            gameClient.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData currentData) {
                    if (currentData.getValue() != null) {
                        GameState gameState = Helpers.getValue(currentData, GameState.class);
                        if(gameState!=null){
                            String[] seats = splitGameData(gameState.gameDataStr);
                            if (gameState.gameStage.equals("DOUBLEDATA")) {
                                currentData.setValue(new GameState("REDOUBLEDATA", Arrays.toString(new int[]{seat,0,trumpSuit}), dealer));
                            } else if (gameState.gameStage.equals("REDOUBLEDATA")) {
                                if(Integer.parseInt(seats[2])!=0) return Transaction.abort();
                                int[] doubleSeats = new int[]{Integer.parseInt(seats[0]),Integer.parseInt(seats[1])};
                                if(doubleSeats[0] == seat || doubleSeats[1] == seat) return Transaction.abort();
                                if(doubleSeats[0]==0){
                                    doubleSeats[0] = seat;
                                }else if(doubleSeats[1]==0){
                                    doubleSeats[1] = seat;
                                }else{
                                    return Transaction.abort();
                                }
                                currentData.setValue(new GameState("REDOUBLEDATA", Arrays.toString(new int[]{doubleSeats[0],doubleSeats[1],trumpSuit}), dealer));
                            } else {
                                return Transaction.abort();
                            }
                        }
                    }
                    return new Transaction.Result(true, currentData.getNode(), null);
                }

                @Override
                public void onComplete(DatabaseError firebaseError, boolean committed, DataSnapshot currentData) {
                    // Mirrors the committed data to the archive
                    if (committed && currentData != null && currentData.getValue() != null) {
                        archiveRef.push().setValue(currentData.getValue());
                    }
                }
            }, false);
        }else{
            if(!pendingStage.equals("REDOUBLEDATA")) pendingActions = new ArrayList<>();
            pendingStage = "REDOUBLEDATA";
            pendingActions.add(new RedoubleTask(this, seat, trumpSuit));
        }
    }


    /**
     * Returns the seat's own array, so writes through it change that hand. Seats outside 1 to 4
     * give null.
     */
    public final int[] getHand(int seat){
        if(seat==1){
            return seat1Cards;
        }else{
            if(seat==2){
                return seat2Cards;
            }else if(seat==3){
                return seat3Cards;
            }else if(seat==4){
                return seat4Cards;
            }else return null;
        }
    }


    /**
     * Records a single-hand answer, where mode is the seat choosing single hand or 0. Later
     * answers fill the first free of four seat slots. The transaction aborts once a choice is
     * recorded or the seat has already answered.
     */
    public final void sendSingleHandData(int seat, int mode) {
        if (!localMode) {
            gameClient.runTransaction(new Transaction.Handler() {
                public void onComplete(DatabaseError databaseError, boolean success, DataSnapshot snapshot) {
                    if (success && snapshot != null && snapshot.getValue() != null) {
                        archiveRef.push().setValue(snapshot.getValue());
                        if (seat != currentSeat && !isBot(seat)) {
                            callCounts[seat - 1]++;
                            if (callCounts[seat - 1] == 3) {
                                replaceWithBot(seat);
                            }
                        }
                    }
                }

                public Transaction.Result doTransaction(MutableData data) {
                    if (data.getValue() != null) {
                        GameState state = Helpers.getValue(data, GameState.class);
                        if (state != null) {
                            if (state.gameStage.equals("SINGLEHANDDATA")) {
                                String[] parts = splitGameData(state.gameDataStr);
                                if (Integer.parseInt(parts[4]) != 0) return Transaction.abort();
                                int[] seats = new int[]{
                                        Integer.parseInt(parts[0]),
                                        Integer.parseInt(parts[1]),
                                        Integer.parseInt(parts[2]),
                                        Integer.parseInt(parts[3])
                                };
                                if (seats[0] == seat || seats[1] == seat || seats[2] == seat || seats[3] == seat) return Transaction.abort();
                                if (seats[0] == 0) seats[0] = seat;
                                else if (seats[1] == 0) seats[1] = seat;
                                else if (seats[2] == 0) seats[2] = seat;
                                else if (seats[3] == 0) seats[3] = seat;
                                else return Transaction.abort();
                                data.setValue(new GameState("SINGLEHANDDATA", Arrays.toString(new int[]{seats[0], seats[1], seats[2], seats[3], mode}), dealer));
                            } else if ((bidState.bidTotal == 0 && state.gameStage.equals("DOUBLEDATA")) || (bidState.tricks == 0 && state.gameStage.equals("REDOUBLEDATA")) || state.gameStage.equals("FULLSETDATA") || (bidState.trumpSuit == 5 && state.gameStage.equals("SEVENTHDATA"))) {
                                // The first answer may follow DOUBLEDATA with no double,
                                // REDOUBLEDATA with no redouble, FULLSETDATA, or SEVENTHDATA in
                                // seventh-card mode, judged by this client's bidState.
                                int[] values = {seat, 0, 0, 0, mode};
                                data.setValue(new GameState("SINGLEHANDDATA", Arrays.toString(values), dealer));
                            } else return Transaction.abort();
                        }
                    }
                    return new Transaction.Result(true, data.getNode(), null);
                }
            }, false);
        } else {
            if (!pendingStage.equals("SINGLEHANDDATA")) {
                pendingActions = new ArrayList<>();
            }
            pendingStage = "SINGLEHANDDATA";
            pendingActions.add(new SingleHandTask(this, seat, mode));
        }
    }


    /**
     * Sends the chosen trump as TRUMPINFO through CallDataFilter's transaction; in replay a
     * CallDataTask replaces the queue.
     */
    public final void sendTrumpInfo() {
        GameState data = new GameState("TRUMPINFO", Integer.toString(bidState.trumpSuit), dealer);
        if (!localMode) {
            gameClient.runTransaction(new CallDataFilter(this, data), false);
        } else {
            pendingStage = "TRUMPINFO";
            pendingActions = new ArrayList<>();
            pendingActions.add(new CallDataTask(this, data));
        }
    }


    /**
     * Hides the info label; showInfoText posts this call.
     */
    public final void clearTable() {
        ((TextView) activity.findViewById(R.id.showinfo)).setVisibility(View.GONE);
    }


    /**
     * Shows the local hand sorted. A count of 1 shows the first four cards, and any other value
     * all eight. Each sorted position gets the image of the matching card, and empty slots leave
     * their view untouched.
     */
    public final void showCards(int count) {
        int[] cards = new int[count == 1 ? 4 : 8];
        System.arraycopy(getHand(currentSeat), 0, cards, 0, cards.length);
        ImageView[] views = new ImageView[]{activity.findViewById(R.id.card1), activity.findViewById(R.id.card2), activity.findViewById(R.id.card3), activity.findViewById(R.id.card4), activity.findViewById(R.id.card5), activity.findViewById(R.id.card6), activity.findViewById(R.id.card7), activity.findViewById(R.id.card8)};
        int[] sorted = CardRules.sortDescending(cards);
        for (int i = 0; i < sorted.length; i++) {
            for (int j = 0; j < cards.length; j++) {
                if (sorted[i] == cards[j] && cards[j] != 0) {
                    views[i].setVisibility(View.VISIBLE);
                    views[i].setImageDrawable(cardDrawables[cards[j] - 1]);
                }
            }
        }
    }


    /**
     * True when player is the bidder or the bidder's partner.
     */
    public final boolean isInCurrentTeam(PlayerInfo player) {
        int teammate = (bidding.activePlayer == 1) ? 3 : (bidding.activePlayer == 2) ? 4 : (bidding.activePlayer == 3) ? 1 : 2;
        return player.isSamePlayer(getPlayer(bidding.activePlayer)) || player.isSamePlayer(getPlayer(teammate));
    }


    /**
     * Seat k's player. Serials "[3, 1, 4, 2]" places user1 at seat 3, user2 at seat 1, user3 at
     * seat 4 and user4 at seat 2. The first four assignments are overwritten whenever serials
     * names every seat.
     */
    public PlayerInfo getPlayer(int seat) {
        PlayerInfo[] allPlayers = new PlayerInfo[4];
        allPlayers[0] = game.user1;
        allPlayers[1] = game.user2;
        allPlayers[2] = game.user3;
        allPlayers[3] = game.user4;

        String raw = game.serials.substring(1, game.serials.length() - 1).replaceAll(" ", "");
        String[] parts = raw.split(",");
        int[] s = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])};

        allPlayers[s[0] - 1] = game.user1;
        allPlayers[s[1] - 1] = game.user2;
        allPlayers[s[2] - 1] = game.user3;
        allPlayers[s[3] - 1] = game.user4;

        return allPlayers[seat - 1];
    }


    // Seat position as seen from the local player (1 = local player)
    public int relativeSeat(int seat) {
        // With local seat 3: seat 4 gives 2 (right), seat 1 gives -2 + 4 + 1 = 3 (partner), and
        // seat 2 gives 4 (left).
        seat -= currentSeat;
        if (seat + 1 < 1) seat += 4;
        return seat + 1;
    }


    /**
     * Reports the seventh-card answer, 1 to keep or 0 to refuse. The transaction writes
     * SEVENTHDATA after DOUBLEDATA, after REDOUBLEDATA when a double was set, or after FULLSETDATA
     * when a redouble was set, and aborts otherwise. In replay the same transaction is queued in a
     * fresh queue.
     */
    public final void sendSeventhData(int seat) {
        if (!localMode) {
            gameClient.runTransaction(new Transaction.Handler() {
                public void onComplete(DatabaseError databaseError, boolean success, DataSnapshot snapshot) {
                    if (success && snapshot != null && snapshot.getValue() != null) {
                        archiveRef.push().setValue(snapshot.getValue());
                    }
                }

                public Transaction.Result doTransaction(MutableData data) {
                    if (data.getValue() != null) {
                        GameState state = Helpers.getValue(data, GameState.class);
                        if (state != null) {
                            if (!state.gameStage.equals("DOUBLEDATA") && (bidState.bidTotal == 0 || !state.gameStage.equals("REDOUBLEDATA")) && (bidState.tricks == 0 || !state.gameStage.equals("FULLSETDATA")))
                                return Transaction.abort();
                            else
                                data.setValue(new GameState("SEVENTHDATA", Integer.toString(seat), dealer));
                        }
                    }
                    return new Transaction.Result(true, data.getNode(), null);
                }
            }, false);
        } else {
            pendingActions = new ArrayList<>();
            pendingStage = "SEVENTHDATA";
            pendingActions.add(new Runnable() {
                public void run() {
                    gameClient.runTransaction(new Transaction.Handler() {
                        public void onComplete(DatabaseError databaseError, boolean success, DataSnapshot snapshot) {
                            if (success && snapshot != null && snapshot.getValue() != null) {
                                archiveRef.push().setValue(snapshot.getValue());
                            }
                        }

                        public Transaction.Result doTransaction(MutableData data) {
                            if (data.getValue() != null) {
                                GameState state = Helpers.getValue(data, GameState.class);
                                if (state != null) {
                                    if (!state.gameStage.equals("DOUBLEDATA") && (bidState.bidTotal == 0 || !state.gameStage.equals("REDOUBLEDATA")) && (bidState.tricks == 0 || !state.gameStage.equals("FULLSETDATA")))
                                        return Transaction.abort();
                                    else
                                        data.setValue(new GameState("SEVENTHDATA", Integer.toString(seat), dealer));
                                }
                            }
                            return new Transaction.Result(true, data.getNode(), null);
                        }
                    }, false);
                }
            });
        }
    }


    /**
     * Moves the marker to the seat before currentPlayer, as seen from the local seat: avatar1,
     * avatar2 or avatar3 for relative seats 2, 3 and 4. When that seat is the local one, the
     * marker is hidden and its offset reset.
     */
    public void animateTeamMarker() {
        int pos = (currentPlayer - 1 == 0) ? 4 : currentPlayer - 1;

        pos = relativeSeat(pos);

        TextView marker = activity.findViewById(R.id.textView120);
        ImageView avatar1 = activity.findViewById(R.id.avatar1);
        if (pos == 2) {
            marker.setVisibility(View.VISIBLE);
            marker.animate().x(avatar1.getX() - marker.getWidth() / 2f).y(avatar1.getY()).setDuration(1000);
        } else if (pos == 3) {
            marker.setVisibility(View.VISIBLE);
            ImageView avatar2 = activity.findViewById(R.id.avatar2);
            marker.animate().x(avatar2.getX() + avatar2.getWidth()).y(avatar2.getY());
        } else if (pos == 4) {
            marker.setVisibility(View.VISIBLE);
            ImageView avatar3 = activity.findViewById(R.id.avatar3);
            marker.animate().x(avatar3.getX() + avatar3.getWidth() - marker.getWidth() / 2f).y(avatar3.getY());
        } else {
            marker.setVisibility(View.INVISIBLE);
            marker.setTranslationX(0);
            marker.setTranslationY(0);
        }
    }


    /**
     * Uses the same serials mapping as getPlayer; the seat's player is a bot when its id is null.
     */
    public final boolean isBot(int seat) {
        String raw = game.serials.substring(1, game.serials.length() - 1).replaceAll(" ", "");
        String[] parts = raw.split(",");
        int[] s = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])};
        PlayerInfo user1 = game.user1, user2 = game.user2, user3 = game.user3, user4 = game.user4;
        PlayerInfo[] allPlayers = new PlayerInfo[4];

        allPlayers[0] = user1;
        allPlayers[1] = user2;
        allPlayers[2] = user3;
        allPlayers[3] = user4;
        allPlayers[s[0] - 1] = user1;
        allPlayers[s[1] - 1] = user2;
        allPlayers[s[2] - 1] = user3;
        allPlayers[s[3] - 1] = user4;

        // Seat numbers outside 1 to 4 index outside the array.
        return allPlayers[seat - 1].id == null;

    }


    /**
     * Asks the double (1), redouble (2) or full-set (3) question. Cancel is pressed automatically
     * after the human wait. Each button removes that timeout first so the question is answered
     * once, then submits the local seat as the chooser or 0.
     */
    public final void showDoubleDialog(int type) {
        ConstraintLayout dialog = activity.findViewById(R.id.singledouble);
        dialog.setVisibility(View.VISIBLE);
        if (type == 1) {
            ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("SET DOUBLE");
            ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to set double?");
        } else if (type == 2) {
            ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("SET RE-DOUBLE");
            ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to set re-double?");
        } else if (type == 3) {
            ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("  FULL SET  ");
            ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to set full set?");
        }

        Runnable cancelTask = () -> activity.findViewById(R.id.sdcancel).performClick();
        handler.postDelayed(cancelTask, cardDelay - dealer);

        activity.findViewById(R.id.sdok).setOnClickListener(v -> {
            handler.removeCallbacks(cancelTask);
            dialog.setVisibility(View.GONE);
            if (type == 1) submitDouble(currentSeat, currentSeat);
            else if (type == 2) submitRedouble(currentSeat, currentSeat);
            else if (type == 3) submitFullSet(currentSeat, currentSeat);
        });

        activity.findViewById(R.id.sdcancel).setOnClickListener(v -> {
            handler.removeCallbacks(cancelTask);
            dialog.setVisibility(View.GONE);
            if (type == 1) submitDouble(currentSeat, 0);
            else if (type == 2) submitRedouble(currentSeat, 0);
            else if (type == 3) submitFullSet(currentSeat, 0);
        });
    }


    /**
     * Replaces the seat's user with a new PlayerInfo built from "Bot1" to "Bot4", matching the
     * roster slot it held, and writes the whole roster to the room's players child.
     */
    public void replaceWithBot(int seat) {
        PlayerInfo player = getPlayer(seat);
        if (player.isSamePlayer(game.user1)) {
            game.user1 = new PlayerInfo("Bot1");
        } else if (player.isSamePlayer(game.user2)) {
            game.user2 = new PlayerInfo("Bot2");
        } else if (player.isSamePlayer(game.user3)) {
            game.user3 = new PlayerInfo("Bot3");
        } else if (player.isSamePlayer(game.user4)) {
            game.user4 = new PlayerInfo("Bot4");
        }
        MultiplayerActivity.roomRef.child("players").setValue(game);
    }


    /**
     * Shows a team's game score; which 1 is the local team and 2 the other. A negative score uses
     * the s6 image and others h6. The cover card is moved and turned by preset margins for each
     * absolute score from 0 to 6.
     */
    public final void updateTeamPoints(int which) {
        int points;
        ImageView cover;
        if (which == 1) {
            points = getTeamOf(currentSeat) == 1 ? gameModeA : gameModeB;
            cover = activity.findViewById(R.id.team1PointsCover);
            ImageView cards = activity.findViewById(R.id.team1PointsCards);
            if (points < 0) {
                cards.setImageDrawable(activity.getDrawable(R.drawable.s6));
                points = Math.abs(points);
            } else {
                cards.setImageDrawable(activity.getDrawable(R.drawable.h6));
            }
        } else {
            points = getTeamOf(currentSeat) == 1 ? gameModeB : gameModeA;
            cover = activity.findViewById(R.id.team2PointsCover);
            ImageView cards = activity.findViewById(R.id.team2PointsCards);
            if (points < 0) {
                cards.setImageDrawable(activity.getDrawable(R.drawable.s6));
                points = Math.abs(points);
            } else {
                cards.setImageDrawable(activity.getDrawable(R.drawable.h6));
            }
        }

        // applyDimension with unit 1 converts density-independent pixels to pixels.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
        if (points == 0) {
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, 0, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 5) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp38), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            int marginStart = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp8), activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(marginStart);
            cover.setLayoutParams(params);
            cover.setRotation(-40);
        } else if (points == 1) {
            int margin = (int) TypedValue.applyDimension(1, 6f, activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            int marginTop = (int) TypedValue.applyDimension(1, 4f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(margin);
            cover.setLayoutParams(params);
            cover.setRotation(-40);
        } else if (points == 2) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp18), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 4) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp35), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 6) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp54), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 3) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp18), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, 0, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(marginTop);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        }
    }


    /**
     * Shows a message that scales in horizontally over 500 ms.
     */
    public final void showInfoText(String message, boolean autoClear) {
        TextView label = activity.findViewById(R.id.showinfo);
        label.setText(message);
        label.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(label, View.SCALE_X, 0, 1);
        anim.setDuration(500);
        anim.start();
        // A separate Handler posts the hiding, so clearing the shared handler's callbacks does not
        // leave the message up.
        Handler timer = new Handler();
        if (autoClear) timer.postDelayed(this::clearTable, 2000);
    }


    /**
     * Shows the seventh card in a centred popup, placed once laid out. With a trump point card in
     * hand the only button keeps the card (1); without one, the user may keep it (1) or refuse it
     * (0).
     */
    public void showSeventhCardPopup(boolean hasTrumpPointCard) {
        if (hasTrumpPointCard) {
            final LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflater.inflate(R.layout.popup, null);
            popupView.setId(R.id.seventhinfo);
            popupView.setElevation(30.0f);
            final ConstraintLayout gameLayout = (ConstraintLayout) this.activity.findViewById(R.id.game);
            gameLayout.addView(popupView);
            final ConstraintLayout popup = (ConstraintLayout) this.activity.findViewById(R.id.seventhinfo);
            popup.post(new Runnable() {
                @Override
                public void run() {
                    Point point = new Point();
                    GameController.this.activity.getWindowManager().getDefaultDisplay().getSize(point);
                    popup.setX(point.x / 2.0f - popup.getWidth() / 2.0f);
                    popup.setY(point.y / 2.0f - popup.getHeight() / 2.0f);
                }
            });
            popup.setVisibility(View.VISIBLE);
            ((TextView) popup.findViewById(R.id.popuptitle)).setText("SEVENTH CARD");
            ((TextView) popup.findViewById(R.id.popupdesc)).setText("Has been selected as the seventh card");
            ImageView cardImage = popup.findViewById(R.id.popupimg);
            cardImage.setVisibility(View.VISIBLE);
            cardImage.setImageDrawable(this.cardDrawables[this.bidState.losses - 1]);
            popup.findViewById(R.id.popupok).setVisibility(View.GONE);
            popup.findViewById(R.id.popupok3).setVisibility(View.GONE);
            TextView okButton = popup.findViewById(R.id.popupok4);
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(view -> {
                gameLayout.removeView(popup);
                sendSeventhData(1);
            });
        } else {
            final LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflater.inflate(R.layout.popup, null);
            popupView.setId(R.id.seventhinfo);
            popupView.setElevation(30.0f);
            final ConstraintLayout gameLayout = (ConstraintLayout) this.activity.findViewById(R.id.game);
            gameLayout.addView(popupView);
            final ConstraintLayout popup = (ConstraintLayout) this.activity.findViewById(R.id.seventhinfo);
            popup.post(new Runnable() {
                @Override
                public void run() {
                    Point point = new Point();
                    GameController.this.activity.getWindowManager().getDefaultDisplay().getSize(point);
                    popup.setX(point.x / 2.0f - popup.getWidth() / 2.0f);
                    popup.setY(point.y / 2.0f - popup.getHeight() / 2.0f);
                }
            });
            popup.setVisibility(View.VISIBLE);
            ((TextView) popup.findViewById(R.id.popuptitle)).setText("SEVENTH CARD");
            ((TextView) popup.findViewById(R.id.popupdesc)).setText("Has been selected as the seventh card.You have no point card of trump suit in hand.");
            ImageView cardImage = popup.findViewById(R.id.popupimg);
            cardImage.setVisibility(View.VISIBLE);
            cardImage.setImageDrawable(this.cardDrawables[this.bidState.losses - 1]);
            popup.findViewById(R.id.popupok).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.popupok3).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.popupok4).setVisibility(View.INVISIBLE);
            ((TextView) popup.findViewById(R.id.popupok)).setOnClickListener(view -> {
                gameLayout.removeView(popup);
                sendSeventhData(1);
            });
            ((TextView) popup.findViewById(R.id.popupok3)).setOnClickListener(view -> {
                gameLayout.removeView(popup);
                sendSeventhData(0);
            });
        }
    }


    /**
     * Restarts the turn timer bar. The start scale is (10 - (cardDelay - dealer)) / 10, floored at
     * 0: with cardDelay 15000 and dealer 0 the bar grows from 0 to full over 14000 ms.
     */
    public void startTimerAnimation() {
        float startScale;
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
            this.pulseAnimator.removeAllListeners();
        }
        final TextView textView = this.activity.findViewById(R.id.timerforeground);
        float progress = (10 - (this.cardDelay - this.dealer)) / 10.0f;
        if (progress < 0.0f) {
            startScale = 0.0f;
        } else {
            startScale = progress;
        }
        this.pulseAnimator = ObjectAnimator.ofFloat(textView, View.SCALE_Y, startScale, 1.0f);
        // cardDelay - dealer must be at least 1000 here, since an animator rejects a negative
        // duration.
        this.pulseAnimator.setDuration(this.cardDelay - this.dealer - 1000);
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


    /**
     * Used when STARTGAME arrives: a new deal one second later.
     */
    public final void scheduleTimerUpdate() {
        this.handler.postDelayed(this::startNewDeal, 1000L);
    }


    /**
     * Partners are 1 and 3, and 2 and 4; any other seat gives 0.
     */
    public final int getPartnerSeat(int seat) {
        if (seat == 1) {
            return 3;
        }
        if (seat == 2) {
            return 4;
        }
        if (seat == 3) {
            return 1;
        }
        return seat == 4 ? 2 : 0;
    }


    /**
     * Seats 1 and 3 form team 1, and every other value team 2.
     */
    public int getTeamOf(int seat) {
        return (seat == 1 || seat == 3) ? 1 : 2;
    }


    /**
     * Writes a new deal. generateDeal's result is replaced by a shuffle of 1 to 32 when it is null
     * or repeats an id. The transaction replaces only STARTGAME or GAMEINFO; in replay a
     * StartGameTask replaces the queue.
     */
    public final void startNewDeal() {

        CardRules deckFactory = new CardRules();
        int[] cards = deckFactory.generateDeal();

        if (cards == null || hasDuplicates(cards)) {
            // fall back to a random shuffle of all 32 cards
            ArrayList<Integer> cardPool = new ArrayList<>();
            for (int i = 1; i <= 32; i++) {
                cardPool.add(i);
            }
            Collections.shuffle(cardPool);
            cards = new int[32];
            for (int i = 0; i < 32; i++) {
                cards[i] = cardPool.get(i);
            }
        }
        GameState gs = new GameState("NEWDEAL", Arrays.toString(cards), dealer);
        if (!localMode) {
                final int[] dealtCards = cards;
                gameClient.runTransaction(new Transaction.Handler() {
                    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

                        if (committed && dataSnapshot != null && dataSnapshot.getValue() != null) {
                            Object gamestates = dataSnapshot.getValue();
                            archiveRef.push().setValue(gamestates);

                        }
                    }
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        if (mutableData.getValue() != null) {
                            GameState currentGS = Helpers.getValue(mutableData, GameState.class);

                            if (currentGS != null) {
                                if (!currentGS.gameStage.equals("STARTGAME") && !currentGS.gameStage.equals("GAMEINFO") || hasDuplicates(dealtCards)) {
                                    return Transaction.abort();
                                }
                                mutableData.setValue(gs);

                            }

                        }
                        return new Transaction.Result(true, mutableData.getNode(), null);
                    }
                }, false);
        } else {
            pendingStage = "NEWDEAL";
            pendingActions = new ArrayList<>();
            pendingActions.add(new StartGameTask(this, cards, gs));
        }
    }


    /**
     * Opens a profile for a tapped avatar. avatar1 is the seat after the local one, avatar2 two
     * after and avatar3 three after, wrapping past 4, so local seat 4 tapping avatar1 gives seat
     * 1.
     */
    public void showPlayerProfile(View selectedAvatar) {
        PlayerInfo player;
        int index = 0;
        if (selectedAvatar.getId() == (R.id.avatar1)) {
            index = currentSeat + 1;
            if (currentSeat + 1 > 4) {
                index = index - 4;
            }
        }
        if (selectedAvatar.getId() == (R.id.avatar2)) {
            index = currentSeat + 2;
            if (currentSeat + 2 > 4) {
                index = index - 4;
            }
        }
        if (selectedAvatar.getId() == (R.id.avatar3)) {
            index = currentSeat + 3;
            if (currentSeat + 3 > 4) {
                index = index - 4;
            }
        }
        player = getPlayer(index);
        View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_profile, null);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = false;

        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.popupanim4);
        popupWindow.showAtLocation((View) activity.findViewById(R.id.multiplayer), Gravity.CENTER, 0, 0);
        ((ImageView) popupView.findViewById(R.id.upprofilepic)).setImageDrawable(((ImageView) selectedAvatar).getDrawable());
        ((TextView) popupView.findViewById(R.id.upname)).setText(player.name);
        ((TextView) popupView.findViewById(R.id.uptrophy)).setText(Integer.toString(player.trophy));
        ((TextView) popupView.findViewById(R.id.upxp)).setText(Integer.toString(player.xp));
        final TextView invite = popupView.findViewById(R.id.invite);
        final TextView invite2 = popupView.findViewById(R.id.invite2);
        final String id = player.id;

        try {
            // players without a numeric id can only be closed, not befriended
            Long.parseLong(id);
            // The buttons depend on whether the id is in the friends, received-requests or
            // sent-requests sets of FriendsList.
            if (FriendsList.friendIds.contains(id)) {
                invite.setText("CLOSE");
            } else if (FriendsList.requestIds.contains(id)) {
                invite.setText("ACCEPT REQUEST");
                invite2.setVisibility(View.VISIBLE);
                invite2.setText("DECLINE");
            } else if (FriendsList.sentIds.contains(id)) {
                invite.setText("REQUEST SENT");
            } else {
                invite.setText("SEND FRIEND REQUEST");
            }

            invite.setOnClickListener(new FriendRequestClickListener(this, id, popupWindow, invite2, invite, player));


            // Declining removes the request from both users' friendsdata and turns the main button
            // into a close button.
            invite2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatabaseReference ref = FirebaseDatabase.getInstance().getReference("/friendsdata/" + id);

                    FirebaseDatabase.getInstance().getReference("/friendsdata/" + MultiplayerActivity.currentUser.id).child("requests").child(id).removeValue();
                    ref.child("sent").child(MultiplayerActivity.currentUser.id).removeValue();
                    invite2.setVisibility(View.GONE);

                    invite.setText("CLOSE");
                    invite.setOnClickListener(new PopupCloseListener(popupWindow));
                }
            });


        } catch (NumberFormatException e) {
            // Reached for a player id that is not numeric: the popup can only be closed.
            invite.setText("CLOSE");
            invite.setOnClickListener(new PopupDismissListener(popupWindow));
        }
    }



    /**
     * Marks the seat (named team) ready for the next round. After PLAYCARD, SKIP, SEVENTHDATA or
     * SEETRUMP the transaction starts NEWROUND with [seat, 0, 0, 0]; in NEWROUND it fills the
     * first free slot. It aborts for a seat already listed, a full list, malformed data or any
     * other stage, so each seat counts once however often it is asked.
     */
    public final void addCardToRound(final int team) {

        if (!localMode) {
            gameClient.runTransaction(new Transaction.Handler() {
                public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

                    if (committed && dataSnapshot != null && dataSnapshot.getValue() != null) {
                        Object gamestates = dataSnapshot.getValue();
                        archiveRef.push().setValue(gamestates);

                    }
                }
                public Transaction.Result doTransaction(MutableData mutableData) {
                    if (mutableData.getValue() != null) {
                        GameState currentGS = Helpers.getValue(mutableData, GameState.class);

                        if (currentGS != null) {

                            if (currentGS.gameStage.equals("PLAYCARD") || currentGS.gameStage.equals("SKIP") || currentGS.gameStage.equals("SEVENTHDATA") || currentGS.gameStage.equals("SEETRUMP")) {
                                int[] seats = new int[4];
                                seats[0] = team;
                                mutableData.setValue(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                            } else if (currentGS.gameStage.equals("NEWROUND")) {
                                String[] values = splitGameData(currentGS.gameDataStr);
                                if (values == null || values.length != 4) {
                                    return Transaction.abort();
                                }
                                int[] seats = new int[4];
                                for (int i = 0; i < 4; i++) {
                                    seats[i] = Integer.parseInt(values[i]);
                                }
                                for (int i = 0; i < 4; i++) {
                                    if (seats[i] == team) {
                                        return Transaction.abort();
                                    }
                                }
                                if (seats[0] == 0) {
                                    seats[0] = team;
                                } else if (seats[1] == 0) {
                                    seats[1] = team;
                                } else if (seats[2] == 0) {
                                    seats[2] = team;
                                } else if (seats[3] == 0) {
                                    seats[3] = team;
                                } else {
                                    return Transaction.abort();
                                }
                                mutableData.setValue(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                            } else {
                                return Transaction.abort();
                            }

                        }

                    }
                    return new Transaction.Result(true, mutableData.getNode(), null);
                }
            }, false);
        } else {

            // In replay, requests gather in one queue while the pending stage stays NEWROUND.
            if (!pendingStage.equals("NEWROUND")) {
                pendingActions = new ArrayList<>();
            }
            pendingStage = "NEWROUND";

            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    gameClient.runTransaction(new Transaction.Handler() {
                        public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

                            if (committed && dataSnapshot != null && dataSnapshot.getValue() != null) {
                                Object gamestates = dataSnapshot.getValue();
                                archiveRef.push().setValue(gamestates);

                            }
                        }
                        public Transaction.Result doTransaction(MutableData mutableData) {
                            if (mutableData.getValue() != null) {
                                GameState currentGS = Helpers.getValue(mutableData, GameState.class);

                                if (currentGS != null) {

                                    if (currentGS.gameStage.equals("PLAYCARD") || currentGS.gameStage.equals("SKIP") || currentGS.gameStage.equals("SEVENTHDATA") || currentGS.gameStage.equals("SEETRUMP")) {
                                        int[] seats = new int[4];
                                        seats[0] = team;
                                        mutableData.setValue(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                                    } else if (currentGS.gameStage.equals("NEWROUND")) {
                                        String[] values = splitGameData(currentGS.gameDataStr);
                                        if (values == null || values.length != 4) {
                                            return Transaction.abort();
                                        }
                                        int[] seats = new int[4];
                                        for (int i = 0; i < 4; i++) {
                                            seats[i] = Integer.parseInt(values[i]);
                                        }
                                        for (int i = 0; i < 4; i++) {
                                            if (seats[i] == team) {
                                                return Transaction.abort();
                                            }
                                        }
                                        if (seats[0] == 0) {
                                            seats[0] = team;
                                        } else if (seats[1] == 0) {
                                            seats[1] = team;
                                        } else if (seats[2] == 0) {
                                            seats[2] = team;
                                        } else if (seats[3] == 0) {
                                            seats[3] = team;
                                        } else {
                                            return Transaction.abort();
                                        }
                                        mutableData.setValue(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                                    } else {
                                        return Transaction.abort();
                                    }

                                }

                            }
                            return new Transaction.Result(true, mutableData.getNode(), null);
                        }
                    }, false);
                }
            });
        }
    }



    /**
     * A new player is made on each use and released on completion; a failed start retries once
     * with a fresh player.
     */
    public void playAwwSound() {
        if (settings.sound == 1) {
            alertSound = MediaPlayer.create(activity, R.raw.aww);
            try {
                alertSound.setOnCompletionListener(new ReleaseOnCompletionListener(alertSound));
                alertSound.start();
            } catch (NullPointerException | IllegalStateException npe) {
                alertSound = MediaPlayer.create(activity, R.raw.aww);
                alertSound.setOnCompletionListener(new ReleaseOnCompletionListener(alertSound));
                alertSound.start();
            }
        }
    }


    /**
     * Same pattern as playAwwSound, with the applause sound.
     */
    public void playApplauseSound() {
        if (settings.sound == 1) {
            applausePlayer = MediaPlayer.create(activity, R.raw.applause);
            try {
                applausePlayer.setOnCompletionListener(new ReleaseOnCompletionListener(applausePlayer));
                applausePlayer.start();
            } catch (NullPointerException | IllegalStateException npe) {
                applausePlayer = MediaPlayer.create(activity, R.raw.applause);
                applausePlayer.setOnCompletionListener(new ReleaseOnCompletionListener(applausePlayer));
                applausePlayer.start();
            }

        }
    }


    /**
     * Turns "[1, 2, 3]" into {"1", "2", "3"} and "5" into {"5"}; null gives null. Any "[" in the
     * text strips the first and last characters.
     */
    public final String[] splitGameData(String data) {
        if (data == null) {
            return null;
        }
        String[] values;
        if (data.contains("[")) {
            data = data.substring(1, data.length() - 1);
            values = data.replaceAll(" ", "").split(",");
        } else {
            values = new String[]{data};
        }
        return values;
    }


    /**
     * Removes the seventh card from the bidder's hand in place, then redraws it when the bidder is
     * local. The copy back writes the array onto itself, because getHand returns that same array.
     */
    public final void renderCards() {
        int[] hand = getHand(bidding.activePlayer);
        for (int i = 0; i < 8; i++) {
            if (hand[i] == bidState.losses) {
                hand[i] = 0;
            }
        }
        if (bidding.activePlayer == 1) {
            System.arraycopy(hand, 0, seat1Cards, 0, 8);
        } else if (bidding.activePlayer == 2) {
            System.arraycopy(hand, 0, seat2Cards, 0, 8);
        } else if (bidding.activePlayer == 3) {
            System.arraycopy(hand, 0, seat3Cards, 0, 8);
        } else if (bidding.activePlayer == 4) {
            System.arraycopy(hand, 0, seat4Cards, 0, 8);
        }
        // Only the bidder's own screen redraws the hand.
        if (localPlayer.isSamePlayer(getPlayer(bidding.activePlayer))) {
            ImageView[] cards = new ImageView[8];
            cards[0] = activity.findViewById(R.id.card1);
            cards[1] = activity.findViewById(R.id.card2);
            cards[2] = activity.findViewById(R.id.card3);
            cards[3] = activity.findViewById(R.id.card4);
            cards[4] = activity.findViewById(R.id.card5);
            cards[5] = activity.findViewById(R.id.card6);
            cards[6] = activity.findViewById(R.id.card7);
            cards[7] = activity.findViewById(R.id.card8);
            for (int i = 0; i < 8; i++) {
                if (hand[i] == 0 || hand[i] == 0) {
                    cards[i].setVisibility(View.GONE);
                    cards[i].setImageDrawable(null);
                } else {
                    cards[i].setVisibility(View.VISIBLE);
                    cards[i].setImageDrawable(cardDrawables[hand[i] - 1]);
                }
            }
        }
    }



    /**
     * Starts a game: both scores at 0 and seat 1 to open.
     */
    public final void resetRound() {
        gameModeA = 0;
        gameModeB = 0;
        currentPlayer = 1;
        updateTeamPoints(1);
        updateTeamPoints(2);
    }



    /**
     * Asks the single-hand question. The deck views are hidden and cancel is pressed automatically
     * after the human wait. Bots decline at once and people after the wait; sendSingleHandData's
     * transaction ignores a seat's second answer, so a real answer given first stands.
     */
    public final void showSingleHandPrompt() {

        activity.findViewById(R.id.imageView).setVisibility(View.GONE);
        activity.findViewById(R.id.imageView6).setVisibility(View.GONE);
        activity.findViewById(R.id.imageView8).setVisibility(View.GONE);
        activity.findViewById(R.id.imageView9).setVisibility(View.GONE);
        activity.findViewById(R.id.imageView10).setVisibility(View.GONE);
        final ConstraintLayout singledouble = activity.findViewById(R.id.singledouble);
        singledouble.setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("PLAY SINGLE HAND");
        ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to play single hand?");

        Runnable r = () -> {
            activity.findViewById(R.id.sdcancel).performClick();
        };
        handler.postDelayed(r, cardDelay - dealer);
        activity.findViewById(R.id.sdok).setOnClickListener((view) -> {
            handler.removeCallbacks(r);
            singledouble.setVisibility(View.GONE);
            sendSingleHandData(currentSeat, currentSeat);
        });
        activity.findViewById(R.id.sdcancel).setOnClickListener((view2) -> {
            handler.removeCallbacks(r);
            singledouble.setVisibility(View.GONE);
            sendSingleHandData(currentSeat, 0);
        });
        // The loop also covers the local seat, which is not a bot, so its default is scheduled as
        // well.
        for (int i = 1; i <= 4; i++) {
            if (isBot(i)) {
                sendSingleHandData(i, 0);
            } else {
                int finalI = i;
                Runnable r2 = () -> {
                    sendSingleHandData(finalI, 0);
                };
                handler.postDelayed(r2, cardDelay - dealer);
            }
        }
    }


    /**
     * Clears the table for a new deal: dialogs, popups, hand and table images, the call panel and
     * click listeners. Afterwards bidding, bidState and pending stay null until NEWDEAL,
     * startRound and SINGLEHANDDATA create them again.
     */
    public final void resetTable() {
        activity.findViewById(R.id.skip).setVisibility(View.GONE);
        activity.findViewById(R.id.roundresult).setVisibility(View.GONE);
        activity.findViewById(R.id.wrongmove).setVisibility(View.GONE);
        try {
            ((ConstraintLayout) activity.findViewById(R.id.game)).removeView(activity.findViewById(R.id.marriageinfo));
        } catch (Exception e) {

        }
        ((TextView) activity.findViewById(R.id.wrongok)).setText("OK");
        activity.findViewById(R.id.wrongok).setOnClickListener((View view2) -> {
            activity.findViewById(R.id.wrongmove).setVisibility(View.GONE);
        });

        ((TextView) activity.findViewById(R.id.wronginfo)).setText("S e l e c t   A   D i a m o n d s");
        ((TextView) activity.findViewById(R.id.wrongmovetitle)).setText("WRONG MOVE");

        ImageView[] allCards = new ImageView[8];
        allCards[0] = activity.findViewById(R.id.card1);
        allCards[1] = activity.findViewById(R.id.card2);
        allCards[2] = activity.findViewById(R.id.card3);
        allCards[3] = activity.findViewById(R.id.card4);
        allCards[4] = activity.findViewById(R.id.card5);
        allCards[5] = activity.findViewById(R.id.card6);
        allCards[6] = activity.findViewById(R.id.card7);
        allCards[7] = activity.findViewById(R.id.card8);
        for (ImageView imageView : allCards) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }
        ImageView[] startPoints = new ImageView[4];
        startPoints[0] = activity.findViewById(R.id.myCard);
        startPoints[1] = activity.findViewById(R.id.rightCard);
        startPoints[2] = activity.findViewById(R.id.partnerCard);
        startPoints[3] = activity.findViewById(R.id.leftCard);
        for (ImageView startPoint : startPoints) {
            startPoint.setImageDrawable(null);
        }
        // Any stage that reads these before they are recreated must arrive only after the matching
        // creating stage.
        bidding = null;
        bidState = null;
        pending = null;
        activity.findViewById(R.id.callinfo).setVisibility(View.GONE);
        activity.findViewById(R.id.teamPoints).setVisibility(View.GONE);
        ImageView[] ims = new ImageView[5];
        ims[0] = activity.findViewById(R.id.imageView);
        ims[1] = activity.findViewById(R.id.imageView6);
        ims[2] = activity.findViewById(R.id.imageView8);
        ims[3] = activity.findViewById(R.id.imageView9);
        ims[4] = activity.findViewById(R.id.imageView10);
        for (ImageView im : ims) {
            im.setVisibility(View.VISIBLE);
        }
        final int[] calls = new int[14];
        calls[0] = R.id.c16;
        calls[1] = R.id.c17;
        calls[2] = R.id.c18;
        calls[3] = R.id.c19;
        calls[4] = R.id.c20;
        calls[5] = R.id.c21;
        calls[6] = R.id.c22;
        calls[7] = R.id.c23;
        calls[8] = R.id.c24;
        calls[9] = R.id.c25;
        calls[10] = R.id.c26;
        calls[11] = R.id.c27;
        calls[12] = R.id.c28;
        calls[13] = R.id.pass;
        for (int call : calls) {
            activity.findViewById(call).setVisibility(View.VISIBLE);
        }

        ((ImageView) activity.findViewById(R.id.trump)).setImageDrawable(background);
        activity.findViewById(R.id.yourturn).setVisibility(View.GONE);
        try {
            ((ConstraintLayout) activity.findViewById(R.id.game)).removeView(activity.findViewById(R.id.gameoverpopup));
        } catch (Exception e) {

        }

        ImageView[] cards = new ImageView[9];
        cards[0] = activity.findViewById(R.id.card1);
        cards[1] = activity.findViewById(R.id.card2);
        cards[2] = activity.findViewById(R.id.card3);
        cards[3] = activity.findViewById(R.id.card4);
        cards[4] = activity.findViewById(R.id.card5);
        cards[5] = activity.findViewById(R.id.card6);
        cards[6] = activity.findViewById(R.id.card7);
        cards[7] = activity.findViewById(R.id.card8);
        cards[8] = activity.findViewById(R.id.trump);
        for (int i = 0; i < 9; i++) {
            cards[i].setOnClickListener(null);
        }

    }


    /**
     * Returns true at the first repeated value. An empty array has none and gives false.
     */
    public final boolean hasDuplicates(int[] array) {
        HashSet<Integer> seen = new HashSet<>();
        for (int num : array) {
            if (!seen.add(num)) {
                return true;
            }
        }
        return false;
    }
}
