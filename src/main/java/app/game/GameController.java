package app.game;

import android.animation.ObjectAnimator;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import c.d.c.m.b0.m;
import c.d.c.m.b0.n;
import c.d.c.m.b_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.q;
import c.d.c.m.v;
import c.d.c.m.z.d1.o.a_2;

import java.util.ArrayList;
import java.util.Iterator;

public class GameController {
    public SettingsStore settings;
    public Activity activity;

    public g_2 gameClient;
    public g_2 archiveRef;
    public q archiveQuery;
    public int dealer = 0;
    public int cardDelay = 0;
    public final Handler handler = new Handler();

    public boolean localMode = true;

    public PlayerInfo localPlayer;

    public class BidState {
        public int trumpSuit = 0;
        public int bidTotal = 0;
        public int tricks = 0;
        public int bids = 0;
        public int opponentPoints = 0;
        public int losses = 0;

    }

    public int currentSeat;

    public BiddingRound bidding;

    public BidState bidState;

    public HandDisplay handDisplay;

    public c.f.a.f_2 effect1;
    public c.f.a.f_2 effect2;
    public c.f.a.f_2 effect3;
    public c.f.a.f_2 effect4;
    public c.f.a.f_2 effect5;
    public c.f.a.f_2 effect6;

    public MediaPlayer alertSound;
    public MediaPlayer cardShoveSound;
    public MediaPlayer cardSlideSound;
    public MediaPlayer applausePlayer;
    public ObjectAnimator pulseAnimator;

    public BotRoster botRoster;

    public CountDownTimer turnTimer;

    public int[] callCounts = new int[4];

    public ArrayList<GameState> history = new ArrayList<>();

    public String pendingStage = "";

    public ArrayList<Runnable> pendingActions = new ArrayList<>();


    public v gameListener = new v() {
        public long lastSeen = 0; // child count seen on the last update

        @Override
        public void a(d_2 databaseError) {
        }

        @Override
        public void b(c_2 dataSnapshot) {
            if (!localMode) {
                archiveQuery.g(this);
                return;
            }

            if (dataSnapshot.c() != null) {

                if (lastSeen <= dataSnapshot.a.c_4.b0()) {

                    lastSeen = dataSnapshot.a.c_4.b0();

                    Iterator<m> iterator = dataSnapshot.a.iterator();
                    b_2 line = new b_2(dataSnapshot, iterator);
                    b_2.a lineDown = new b_2.a(line);

                    while (lineDown.hasNext()) {
                        c_2 line1Down = (c_2) lineDown.next();
                        GameState state = a_2.b(line1Down.a.c_4.getValue(), GameState.class);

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
                                if (lastTime - 1 <= state.time) {
                                    lastTime = state.time;
                                    if (state.gameStage.equals("STARTGAME")) {
                                        pendingStage = "STARTGAME";
                                        activity.findViewById(com.norrezo.twentyninelite.R.id.lobby).setVisibility(View.GONE);
                                        activity.findViewById(com.norrezo.twentyninelite.R.id.hidefriendslist).performClick();
                                        scheduleTimerUpdate();

                                    } else {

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

                            history.add(state);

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
                                    archiveQuery.g(gameListener);
                                    activity.findViewById(com.norrezo.twentyninelite.R.id.progressbar).setVisibility(View.GONE);
                                    gameClient.d(lobbyListener);
                                }
                            };
                            turnTimer.start();
                        }
                    }
                } else {

                    lastSeen = 0;

                    handler.removeCallbacksAndMessages(null);

                    archiveQuery.g(this);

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
                            archiveQuery.d(gameListener);
                        }
                    };
                    turnTimer.start();
                }
            } else {
                lastSeen = 0;

                handler.removeCallbacksAndMessages(null);

                archiveQuery.g(this);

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
                        archiveQuery.d(gameListener);
                    }
                };
                turnTimer.start();
            }

        }

    };

    public int lastTime = 0;


    public v lobbyListener = new v() {
        @Override
        public void a(d_2 databaseError) {
        }

        @Override
        public void b(c_2 dataSnapshot) {
            if (dataSnapshot.c() != null) {
                if (a_2.b(dataSnapshot.a.c_4.getValue(), GameState.class) != null) {
                    GameState state = a_2.b(dataSnapshot.a.c_4.getValue(), GameState.class);
                    if (state != null) {
                        if (!state.gameStage.equals("INLOBBY")) {
                            if (state.gameStage.equals("STARTGAME")) {
                                localMode = false;
                                activity.findViewById(com.norrezo.twentyninelite.R.id.lobby).setVisibility(View.GONE);
                                activity.findViewById(com.norrezo.twentyninelite.R.id.hidefriendslist).performClick();
                                scheduleTimerUpdate();

                            }else if (!localMode) {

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

                                // store the state in the archive
                                archiveRef.k().n(state);
                                handleStage(state);
                            }
                        }
                    }
                }
            }
        }
    };

    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    public int[] allCards = new int[32];

    public int currentPlayer = 1;
    public int passCount = 0;
    public int gameModeA = 0;
    public int gameModeB = 0;
    public Drawable background;
    public Drawable[] trumpIcons;
    public Drawable[] cardDrawables;

    public GameController(Activity activity, g_2 gameClient) {

        settings = new SettingsStore(activity);
        settings.load();

        this.activity = activity;

        this.gameClient = gameClient.i("gamedata");

        archiveRef = gameClient.i("gamearchive");

        // archive query ordered by key
        if (archiveRef.d) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        c.d.c.m.z.e1.j archiveParams = archiveRef.c_4;
        c.d.c.m.b0.j keyIndex = c.d.c.m.b0.j.c_4;
        c.d.c.m.z.e1.j keyParams = new c.d.c.m.z.e1.j();
        keyParams.a = archiveParams.a;
        keyParams.c_4 = archiveParams.c_4;
        keyParams.d = archiveParams.d;
        keyParams.e = archiveParams.e;
        keyParams.f = archiveParams.f;
        keyParams.b = archiveParams.b;
        keyParams.g = archiveParams.g;
        keyParams.g = keyIndex;
        if (keyParams.h()) {
            n startNode = keyParams.d();
            if (!b.v.u.U(keyParams.c(), c.d.c.m.b0.b_2.d) || !(startNode instanceof c.d.c.m.b0.q)) {
                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
            }
        }
        if (keyParams.f()) {
            n endNode = keyParams.b();
            if (!keyParams.a().equals(c.d.c.m.b0.b_2.e) || !(endNode instanceof c.d.c.m.b0.q)) {
                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
            }
        }
        archiveQuery = new q(archiveRef.a, archiveRef.b, keyParams, true);

        archiveRef.c(new v() {
            @Override
            public void a(d_2 databaseError) {

            }

            @Override
            public void b(c_2 dataSnapshot) {
                if (dataSnapshot.c() != null) {

                    archiveQuery.d(gameListener);
                } else {                // no archive: listen to the live game data instead
                    localMode = false;
                    activity.findViewById(com.norrezo.twentyninelite.R.id.progressbar).setVisibility(View.GONE);
                    GameController.this.gameClient.d(lobbyListener);
                }
            }
        });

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
        Drawable backgroundDrawable = new BitmapDrawable(this.activity.getResources(), bitmap);
        this.activity.findViewById(com.norrezo.twentyninelite.R.id.game).setBackground(backgroundDrawable);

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

        cardSlideSound = MediaPlayer.create(activity, com.norrezo.twentyninelite.R.raw.cardslide);
        cardShoveSound = MediaPlayer.create(activity, com.norrezo.twentyninelite.R.raw.cardshove);

        Context context = activity.getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                activity.getString(com.norrezo.twentyninelite.R.string.additionaldata), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("PreviousRoom", gameClient.j());
        editor.apply();

    }


    public static boolean botAt(GameController gameController, int seat) {
        return gameController.isBot(seat);
    }


    public static void sendTrumpInfo(GameController gameController) {
        GameState state = new GameState("TRUMPINFO", Integer.toString(gameController.bidState.trumpSuit), gameController.dealer);
        if (!gameController.localMode) {
            gameController.gameClient.m(new CallDataFilter(gameController, state), false);
        } else {
            gameController.pendingStage = "TRUMPINFO";
            gameController.pendingActions = new ArrayList<Runnable>();
            gameController.pendingActions.add(new CallDataTask(gameController, state));
        }
    }


    public static int[] handAt(GameController gameController, int seat) {
        return gameController.getHand(seat);
    }


    public static void handleSeatFor(GameController gameController, int seat) {
        gameController.handleSeat(seat);
    }


    public static void applyEnabledState(GameController gameController, boolean enabled) {
        gameController.setEnabledState(enabled);
    }


    public void showGameOver() {

        boolean won = false;

        if (gameModeA == 6 || gameModeB == -6) {
            won = true;
        }

        int claimPoints = gameModeA;
        int futurePoints = gameModeB;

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

        gameOverPopupView.findViewById(com.norrezo.twentyninelite.R.id.imageView35).setOnClickListener(new BounceClickListener(this, stats));

        // bots rejoin at once, human seats after a delay
        for (int i = 0; i < 4; i++) {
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





    public void pickTrumpSuit(ImageView[] trumpViews) {
        TileRules tileRules = new TileRules();
        int[] botHand = new int[4];
        System.arraycopy(getHand(bidding.activePlayer), 0, botHand, 0, 4);
        bidState.trumpSuit = tileRules.pickDominantGroup(botHand);
        trumpViews[bidState.trumpSuit-1].performClick();
        for (ImageView trump : trumpViews) {
            trump.setClickable(false);
        }
    }



}
