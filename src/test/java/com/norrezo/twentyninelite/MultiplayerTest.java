package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.game.BotRoster;
import app.game.CardRules;
import app.game.GameController;
import app.game.GameState;
import app.game.PlayerInfo;

import com.google.firebase.auth.internal.DefaultFirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {
    // the hands of seats 1 to 4, eight cards each
    static final int[] DEAL = {
            16, 15, 14, 13, 1, 2, 17, 25,
            8, 7, 6, 5, 18, 19, 26, 27,
            24, 23, 22, 21, 3, 4, 28, 9,
            32, 31, 30, 29, 10, 11, 12, 20};

    final List<GameState> stages = new ArrayList<>();
    DatabaseReference gamedata;

    @Before
    public void device() {
        System.clearProperty("google.account");
        Host.install();
    }

    static PlayerInfo player(String id) {
        PlayerInfo player = new PlayerInfo(id);
        player.id = id;
        return player;
    }

    /** A room in the database with these players (the empty seats are bots), opened on this user's phone. */
    MultiplayerActivity room(PlayerInfo user, BotRoster roster) {
        MultiplayerActivity.currentUser = user;
        MultiplayerActivity.roomRef = FirebaseDatabase.getInstance().getReference("/private_games_new/123");
        MultiplayerActivity.roomRef.child("players").setValue(roster);
        record();
        gamedata.setValue(new GameState("INLOBBY", null, 0));
        MultiplayerActivity phone = (MultiplayerActivity) Host.start(new Intent(Host.app(), MultiplayerActivity.class));
        Host.idle(1000);
        return phone;
    }

    /** Records each stage of the room's game data. */
    void record() {
        gamedata = MultiplayerActivity.roomRef.child("gamedata");
        gamedata.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                GameState state = snapshot.getValue(GameState.class);
                if (state != null) stages.add(state);
            }
        });
    }

    /** The lobby's start, and the deal made up for the test in place of the first client's shuffle. */
    void start(MultiplayerActivity phone) {
        gamedata.setValue(new GameState("STARTGAME", null, phone.game.dealer));
        Host.idle(100);
        gamedata.setValue(new GameState("NEWDEAL", Arrays.toString(DEAL), phone.game.dealer));
    }

    void until(String stage, int seconds) {
        for (int i = 0; i < seconds * 10 && !last().gameStage.equals(stage); i++) Host.idle(100);
        assertEquals(stage, last().gameStage);
    }

    GameState last() {
        return stages.get(stages.size() - 1);
    }

    static int[] data(GameState state) {
        return Arrays.stream(state.gameDataStr.replaceAll("[\\[\\] ]", "").split(",")).mapToInt(Integer::parseInt).toArray();
    }

    @Test
    public void aGameRunsFromItsStartThroughARoundToTheNextDeal() {
        MultiplayerActivity phone = room(player("me"), new BotRoster(player("me")));
        start(phone);
        for (int i = 0; i < 4000 && stages.stream().filter(s -> s.gameStage.equals("NEWDEAL")).count() < 2; i++) Host.idle(100);

        List<String> order = new ArrayList<>();
        for (GameState state : stages) {
            if (order.isEmpty() || !order.get(order.size() - 1).equals(state.gameStage)) order.add(state.gameStage);
        }
        assertEquals("[INLOBBY, STARTGAME, NEWDEAL, CALLDATA, TRUMPINFO, DOUBLEDATA, REDOUBLEDATA, SINGLEHANDDATA, PLAYCARD, SEETRUMP, "
                + "PLAYCARD, NEWROUND, GAMEINFO, NEWDEAL]", order.toString().replaceAll("(, SEETRUMP, PLAYCARD)+", ", SEETRUMP, PLAYCARD"));

        // the bids never go down and stay within 16 to 28
        int high = 16;
        for (GameState state : stages) {
            if (!state.gameStage.equals("CALLDATA") || data(state)[0] == 0) continue;
            assertTrue(data(state)[0] >= high && data(state)[0] <= 28);
            high = data(state)[0];
        }

        // each trick goes to the highest trump once the trump is shown, else to the highest card of the led suit,
        // and its winner leads the next
        int trump = Integer.parseInt(stages.stream().filter(s -> s.gameStage.equals("TRUMPINFO")).findFirst().get().gameDataStr);
        boolean shown = false;
        int[] trick = new int[4];
        int cards = 0;
        int leadSuit = 0;
        int[] points = new int[2];                  // [1] seats 1 and 3, [0] seats 2 and 4
        for (GameState state : stages) {
            if (state.gameStage.equals("SEETRUMP")) shown = true;
            if (!state.gameStage.equals("PLAYCARD")) continue;
            int[] move = data(state);
            if (cards == 4) {
                int winner = GameActivity.trickWinner(trick, leadSuit, shown ? trump : 0);
                assertEquals(winner, move[0]);
                for (int card : trick) points[winner % 2] += GameActivity.cardPoints(card);
                trick = new int[4];
                cards = 0;
            }
            if (cards == 0) leadSuit = (move[1] - 1) / 8 + 1;
            trick[move[0] - 1] = move[1];
            cards++;
        }
        int winner = GameActivity.trickWinner(trick, leadSuit, shown ? trump : 0);
        for (int card : trick) points[winner % 2] += GameActivity.cardPoints(card);
        assertEquals(28, points[0] + points[1]);

        // the bidding team wins or loses a point, two when doubled, four when redoubled
        int[] bid = stages.stream().filter(s -> s.gameStage.equals("CALLDATA") && data(s)[0] != 0).reduce((a, b) -> b).map(MultiplayerTest::data).get();
        int[] redouble = data(stages.stream().filter(s -> s.gameStage.equals("REDOUBLEDATA")).reduce((a, b) -> b).get());
        int change = (redouble[2] != 0 ? 4 : 2) * (points[bid[1] % 2] >= bid[0] ? 1 : -1);
        int[] scores = data(stages.stream().filter(s -> s.gameStage.equals("GAMEINFO")).findFirst().get());
        assertEquals(change, scores[bid[1] % 2 == 1 ? 0 : 1]);
    }

    @Test
    public void theGameEndsAtSix() {
        MultiplayerActivity phone = room(player("me"), new BotRoster(player("me")));
        start(phone);
        until("CALLDATA", 30);
        gamedata.setValue(new GameState("GAMEINFO", "[6, -2, 2]", phone.game.dealer));
        Host.idle(2000);
        assertEquals(6, phone.game.gameModeA);
        assertTrue(phone.findViewById(R.id.gameoverpopup) != null);
    }

    @Test
    public void aSingleHandWonAgainstTheBiddersCostsThemThree() {
        MultiplayerActivity phone = room(player("me"), new BotRoster(player("me")));
        start(phone);
        until("PLAYCARD", 300);
        phone.game.bidding.activePlayer = 2;        // seats 2 and 4 bid, and I (seat 1) win my single hand
        phone.game.bidState.opponentPoints = 1;
        phone.game.finishRound(true);
        assertEquals("   SINGLE HAND WON   ", GameTest.text(phone, R.id.roundresulttitle));
        assertEquals(0, phone.game.gameModeA);
        assertEquals(-3, phone.game.gameModeB);
    }

    @Test
    public void aRoundCancelledAfterTheTrumpIsShownIsRequestedAgainInReplay() {
        MultiplayerActivity phone = room(player("me"), new BotRoster(player("me")));
        start(phone);
        until("CALLDATA", 30);
        phone.game.localMode = true;                // replaying the room's archive: the request waits its turn
        phone.game.addCardToRound(1);
        gamedata.setValue(new GameState("SEETRUMP", "[1, 5]", phone.game.dealer));
        phone.game.pendingActions.get(0).run();
        Host.idle(50);
        assertEquals("NEWROUND", last().gameStage);
        assertEquals(1, data(last())[0]);
    }

    @Test
    public void aMoveIsTakenOnlyAfterTheStageBeforeIt() {
        MultiplayerActivity phone = room(player("me"), new BotRoster(player("me")));
        start(phone);
        until("CALLDATA", 30);
        GameState bidding = last();
        phone.game.submitDouble(2, 2);              // no double during the bidding
        Host.idle(50);
        assertTrue(last().isSameAs(bidding));
        until("TRUMPINFO", 120);
        phone.game.submitDouble(3, 0);              // after the trump, a double (or its pass) is taken
        Host.idle(50);
        assertEquals("DOUBLEDATA", last().gameStage);
        assertEquals(3, data(last())[0]);
    }

    @Test
    public void aSeatThatTimesOutThreeTimesIsHandedToABot() {
        BotRoster roster = new BotRoster(player("me"));
        roster.user3 = player("away");              // partner's phone never answers
        MultiplayerActivity phone = room(player("me"), roster);
        start(phone);
        for (int i = 0; i < 3000 && phone.game.getPlayer(3).id != null; i++) Host.idle(100);
        assertNull(phone.game.getPlayer(3).id);
        assertEquals(3, phone.game.callCounts[2]);
        assertEquals("Bot3", MultiplayerActivity.currentGame.user3.name);
    }

    /** The menu's MULTIPLAYER button (open from level 5), for a player already signed in as a guest. */
    static MultiplayerActivity screen() {
        Host.menu("OK");
        Host.prefs(R.string.statisticsdata).edit().putInt("Level", 5).commit();
        com.google.firebase.auth.FirebaseAuth.getInstance().currentUser = new DefaultFirebaseUser("me", "Me", true);
        camen menu = (camen) Host.start(new Intent(Host.app(), camen.class));
        Host.click(Host.viewWithText(menu, "MULTIPLAYER"));
        SignInActivity signIn = (SignInActivity) Host.follow(menu);        // the screen asks for the sign-in
        MultiplayerActivity screen = (MultiplayerActivity) Host.reached.get(Host.reached.size() - 2);
        Host.idle(500);
        shadowOf(screen).receiveResult(new Intent(screen, SignInActivity.class), shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        Host.idle(100);
        return screen;
    }

    static PlayerInfo profile(String id) {
        java.util.concurrent.atomic.AtomicReference<PlayerInfo> read = new java.util.concurrent.atomic.AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("/player_profiles/" + id).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onCancelled(DatabaseError error) {
            }

            public void onDataChange(DataSnapshot snapshot) {
                read.set(snapshot.getValue(PlayerInfo.class));
            }
        });
        Host.idle(50);
        return read.get();
    }

    @Test
    public void enteringSignsInAndFollowsTheConnection() {
        MultiplayerActivity screen = screen();
        assertEquals("Me", MultiplayerActivity.currentUser.name);
        assertEquals("ONLINE", profile("me").status);
        FirebaseDatabase.reachable = false;                // the connection drops
        FirebaseDatabase.getInstance().goOffline();
        Host.idle(100);
        assertEquals("C O N N E C T I N G...", GameTest.text(screen, R.id.progressmessage));
        Host.idle(5100);
        assertTrue(screen.isFinishing());
        assertEquals("Connection lost!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewRoomHasItsLobbyAndChat() {
        MultiplayerActivity screen = screen();
        Host.click(Host.viewWithText(screen, "NEW GAME"));
        Host.idle(500);
        String room = MultiplayerActivity.roomRef.getKey();
        assertEquals("PLAYING", profile("me").status);
        assertTrue(GameTest.shown(screen, R.id.lobby));
        assertEquals("ROOM " + room + "\nMe\nBot2 (bot)\nBot3 (bot)\nBot4 (bot)", GameTest.text(screen, R.id.lobbyplayers));
        ((android.widget.EditText) screen.findViewById(R.id.chatinput)).setText("hello");
        Host.click(screen.findViewById(R.id.chatsend));
        MultiplayerActivity.roomRef.child("chat").push().setValue("Other: hi");  // another phone's message
        Host.idle(100);
        assertEquals("Me: hello\nOther: hi", GameTest.text(screen, R.id.chatlog));

        screen.onBackPressed();                      // leaving the room, then the screen
        assertTrue(GameTest.shown(screen, R.id.setup));
        assertEquals("ONLINE", profile("me").status);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Host.close(screen);
        assertEquals("OFFLINE", profile("me").status);
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheRoomTheInvitesOrTheConnection() {
        MultiplayerActivity closed = screen();
        Host.click(Host.viewWithText(closed, "NEW GAME"));
        Host.idle(500);
        String players = GameTest.text(closed, R.id.lobbyplayers);
        Host.close(closed);                             // the screen goes while in the room, and a new one takes it
        MultiplayerActivity screen = (MultiplayerActivity) Host.start(new Intent(Host.app(), MultiplayerActivity.class));
        Host.idle(500);
        MultiplayerActivity.roomRef.child("players").child("user2").child("name").setValue("Ann");
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        FirebaseDatabase.getInstance().getReference("/invites/me/201").setValue(new PlayerInfo(player("201"), "888", "PLAYING"));
        MultiplayerActivity.roomRef.child("gamedata").setValue(new GameState("STARTGAME", null, 0));
        Host.idle(200);
        assertEquals(players, GameTest.text(closed, R.id.lobbyplayers));
        assertTrue(GameTest.shown(closed, R.id.lobby));
        assertTrue(GameTest.text(screen, R.id.lobbyplayers).contains("Ann (bot)"));
        assertEquals(dialogs + 1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        FirebaseDatabase.reachable = false;                    // the connection drops: only the new screen says so
        FirebaseDatabase.getInstance().goOffline();
        Host.idle(100);
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    @Test
    public void aRoomIsJoinedByItsNumberUnlessFullEmptyOrUnknown() {
        MultiplayerActivity screen = screen();
        FirebaseDatabase.getInstance().getReference("/private_games_new/555/players").setValue(new BotRoster(player("other")));
        BotRoster full = new BotRoster(player("a"));
        full.user2 = player("b");
        full.user3 = player("c");
        full.user4 = player("d");
        FirebaseDatabase.getInstance().getReference("/private_games_new/556/players").setValue(full);
        FirebaseDatabase.getInstance().getReference("/private_games_new/557/players").setValue(new BotRoster());
        String[] rooms = {"999", "556", "557", "555"};
        String[] refused = {"Invalid Room No", "This room is currently full.", "This room is currently empty."};
        for (int i = 0; i < 4; i++) {
            Host.click(screen.findViewById(R.id.constraintLayout7));
            ((android.widget.EditText) screen.findViewById(R.id.joinRoomNo)).setText(rooms[i]);
            Host.click(screen.findViewById(R.id.joinok));
            Host.idle(200);
            if (i < 3) assertEquals(refused[i], GameTest.text(screen, R.id.textView13));
            if (i < 3) assertNull(MultiplayerActivity.roomRef);       // a refusal leaves no room behind
        }
        assertEquals("me", MultiplayerActivity.currentGame.user2.id);
        assertTrue(GameTest.shown(screen, R.id.lobby));
        assertEquals(2, screen.game.currentSeat);
    }

    @Test
    public void aStartTappedBeforeThePlayersArriveStartsTheGame() {
        MultiplayerActivity screen = screen();
        Host.viewWithText(screen, "NEW GAME").performClick();
        for (int i = 0; i < 1000 && !GameTest.shown(screen, R.id.lobby); i++) {     // a task at a time: the lobby shows first
            android.os.SystemClock.setCurrentTimeMillis(android.os.SystemClock.uptimeMillis() + 1);
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertNull(screen.game);
        record();
        screen.findViewById(R.id.lobbycontinue).performClick();
        Host.idle(100);
        assertEquals("STARTGAME", last().gameStage);
    }

    @Test
    public void theLobbysStartPlaysTheGame() {
        MultiplayerActivity screen = screen();
        Host.click(Host.viewWithText(screen, "NEW GAME"));
        Host.idle(500);
        record();
        Host.click(Host.viewWithText(screen, "START"));
        assertEquals("STARTGAME", last().gameStage);
        gamedata.setValue(new GameState("NEWDEAL", Arrays.toString(DEAL), screen.game.dealer));
        for (int i = 0; i < 3000 && !last().gameStage.equals("PLAYCARD"); i++) Host.idle(100);
        assertEquals("PLAYCARD", last().gameStage);

        // in this first deal, a card off the led suit while you hold it: WRONG MOVE, and its OK closes it
        GameController.HandDisplay play = screen.game.pending;
        for (int i = 0; i < 3000 && !(play.myTurn && play.leadSuit != 1
                && new CardRules().countInSuit(GameController.handAt(screen.game, screen.game.currentSeat), play.leadSeat) != 0); i++) Host.idle(100);
        int[] hand = GameController.handAt(screen.game, screen.game.currentSeat);
        int offSuit = 0;
        while (hand[offSuit] == 0 || (hand[offSuit] - 1) / 8 + 1 == play.leadSeat) offSuit++;
        ((android.view.ViewGroup) screen.findViewById(R.id.player1Cards)).getChildAt(offSuit).performClick();
        assertTrue(GameTest.shown(screen, R.id.wrongmove));
        Host.click(screen.findViewById(R.id.wrongok));
        assertFalse(GameTest.shown(screen, R.id.wrongmove));
    }
}
