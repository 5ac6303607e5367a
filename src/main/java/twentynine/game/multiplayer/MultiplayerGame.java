package twentynine.game.multiplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.q;

import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.bjmi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class MultiplayerGame {
    public q archiveQuery;
    public g_2 archiveRef;

    public g_2 gameClient;

    public Activity activity;

    public HandDisplay pending;

    public Drawable[] cardDrawables;


    public int dealer = 0;
    public int cardDelay = 0;
    public MediaPlayer alertSound;
    public MediaPlayer applausePlayer;
    public final Handler handler = new Handler();
    public boolean localMode = true;
    public int[] callCounts = new int[4];
    public ArrayList<GameState> history = new ArrayList<>();
    public BiddingRound bidding;
    public BidState bidState;

    public class BidState {
        public int trumpSuit = 0;
        public int bidTotal = 0;
        public int tricks = 0;
        public int bids = 0;
        public int opponentPoints = 0;
        public int losses = 0;
    }

    public Drawable background;
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();
    public PlayerInfo localPlayer;
    public int currentSeat;
    public int[] seat1Cards = new int[8];
    public int[] seat2Cards = new int[8];
    public int[] seat3Cards = new int[8];
    public int[] seat4Cards = new int[8];
    public int currentPlayer = 1;
    public int gameModeA = 0;
    public int gameModeB = 0;

    public SettingsStore settings;

    public final void startNewDeal() {

        TileRules deckFactory = new TileRules();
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
                gameClient.m(new c.d.c.m.t() {
                    public void a(d_2 databaseError, boolean b, c_2 dataSnapshot) {

                        if (b && dataSnapshot != null && dataSnapshot.c() != null) {
                            Object gamestates = dataSnapshot.c();
                            archiveRef.k().n(gamestates);

                        }
                    }
                    public c.d.c.m.u b(c.d.c.m.m mutableData) {
                        if (mutableData.b() != null) {
                            GameState currentGS = (GameState) c.a.c.a.a_2.y(mutableData, GameState.class);

                            if (currentGS != null) {
                                if (!currentGS.gameStage.equals("STARTGAME") && !currentGS.gameStage.equals("GAMEINFO") || hasDuplicates(dealtCards)) {
                                    return e_2.c();
                                }
                                mutableData.c(gs);

                            }

                        }
                        return new c.d.c.m.u(true, mutableData.a(), null);
                    }
                }, false);
        } else {
            pendingStage = "NEWDEAL";
            pendingActions = new ArrayList<>();
            pendingActions.add(new StartGameTask(this, cards, gs));
        }
    }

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
        popupWindow.showAtLocation(activity.findViewById(R.id.multiplayer), Gravity.CENTER, 0, 0);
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


            invite2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    g_2 ref = c.d.c.m.j.b().c("/friendsdata/" + id);

                    c.d.c.m.j.b().c("/friendsdata/" + bjmi.currentUser.id).i("requests").i(id).l();
                    ref.i("sent").i(bjmi.currentUser.id).l();
                    invite2.setVisibility(View.GONE);

                    invite.setText("CLOSE");
                    invite.setOnClickListener(new PopupCloseListener(popupWindow));
                }
            });


        } catch (NumberFormatException e) {
            invite.setText("CLOSE");
            invite.setOnClickListener(new PopupDismissListener(popupWindow));
        }
    }


    public final void addCardToRound(final int team) {

        if (!localMode) {
            gameClient.m(new c.d.c.m.t() {
                public void a(d_2 databaseError, boolean b, c_2 dataSnapshot) {

                    if (b && dataSnapshot != null && dataSnapshot.c() != null) {
                        Object gamestates = dataSnapshot.c();
                        archiveRef.k().n(gamestates);

                    }
                }
                public c.d.c.m.u b(c.d.c.m.m mutableData) {
                    if (mutableData.b() != null) {
                        GameState currentGS = (GameState) c.a.c.a.a_2.y(mutableData, GameState.class);

                        if (currentGS != null) {

                            if (currentGS.gameStage.equals("PLAYCARD") || currentGS.gameStage.equals("SKIP") || currentGS.gameStage.equals("SEVENTHDATA") || currentGS.gameStage.equals("SEETRUMP")) {
                                int[] seats = new int[4];
                                seats[0] = team;
                                mutableData.c(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                            } else if (currentGS.gameStage.equals("NEWROUND")) {
                                String[] values = splitGameData(currentGS.gameDataStr);
                                if (values == null || values.length != 4) {
                                    return e_2.c();
                                }
                                int[] seats = new int[4];
                                for (int i = 0; i < 4; i++) {
                                    seats[i] = Integer.parseInt(values[i]);
                                }
                                for (int i = 0; i < 4; i++) {
                                    if (seats[i] == team) {
                                        return e_2.c();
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
                                    return e_2.c();
                                }
                                mutableData.c(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                            } else {
                                return e_2.c();
                            }

                        }

                    }
                    return new c.d.c.m.u(true, mutableData.a(), null);
                }
            }, false);
        } else {

            if (!pendingStage.equals("NEWROUND")) {
                pendingActions = new ArrayList<>();
            }
            pendingStage = "NEWROUND";

            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    gameClient.m(new c.d.c.m.t() {
                        public void a(d_2 databaseError, boolean b, c_2 dataSnapshot) {

                            if (b && dataSnapshot != null && dataSnapshot.c() != null) {
                                Object gamestates = dataSnapshot.c();
                                archiveRef.k().n(gamestates);

                            }
                        }
                        public c.d.c.m.u b(c.d.c.m.m mutableData) {
                            if (mutableData.b() != null) {
                                GameState currentGS = (GameState) c.a.c.a.a_2.y(mutableData, GameState.class);

                                if (currentGS != null) {

                                    if (currentGS.gameStage.equals("PLAYCARD") || currentGS.gameStage.equals("SKIP") || currentGS.gameStage.equals("SEVENTHDATA")) {
                                        int[] seats = new int[4];
                                        seats[0] = team;
                                        mutableData.c(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                                    } else if (currentGS.gameStage.equals("NEWROUND")) {
                                        String[] values = splitGameData(currentGS.gameDataStr);
                                        if (values == null || values.length != 4) {
                                            return e_2.c();
                                        }
                                        int[] seats = new int[4];
                                        for (int i = 0; i < 4; i++) {
                                            seats[i] = Integer.parseInt(values[i]);
                                        }
                                        for (int i = 0; i < 4; i++) {
                                            if (seats[i] == team) {
                                                return e_2.c();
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
                                            return e_2.c();
                                        }
                                        mutableData.c(new GameState("NEWROUND", Arrays.toString(seats), dealer));
                                    } else {
                                        return e_2.c();
                                    }

                                }

                            }
                            return new c.d.c.m.u(true, mutableData.a(), null);
                        }
                    }, false);
                }
            });
        }
    }


    public void playAwwSound() {
        if (settings.sound == 1) {
            alertSound = MediaPlayer.create(activity, R.raw.aww);
            try {
                alertSound.start();
            } catch (NullPointerException | IllegalStateException npe) {
                alertSound = MediaPlayer.create(activity, R.raw.aww);
                alertSound.start();
            }
        }
    }

    public void playApplauseSound() {
        if (settings.sound == 1) {
            applausePlayer = MediaPlayer.create(activity, R.raw.applause);
            try {
                applausePlayer.start();
            } catch (NullPointerException | IllegalStateException npe) {
                applausePlayer = MediaPlayer.create(activity, R.raw.applause);
                applausePlayer.start();
            }

        }
    }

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


    public final void resetRound() {
        gameModeA = 0;
        gameModeB = 0;
        currentPlayer = 1;
        updateTeamPoints(1);
        updateTeamPoints(2);
    }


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
