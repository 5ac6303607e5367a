package com.norrezo.twentyninelite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.game.StatisticsManager;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    // cards are (suit - 1) * 8 + rank, the ranks 1-8 from the 7 up to the jack
    static final int[] DEAL = {
            16, 15, 14, 13, 1, 2, 17, 25,      // you: the hearts J 9 A 10, then d7 d8 c7 s7
            8, 7, 6, 5, 18, 19, 26, 27,        // right: the diamonds J 9 A 10, c8 cQ s8 sQ
            24, 23, 22, 21, 3, 4, 28, 9,       // partner: the clubs J 9 A 10, dQ dK sK h7
            32, 31, 30, 29, 10, 11, 12, 20};   // left: the spades J 9 A 10, h8 hQ hK cK

    @Before
    public void device() {
        System.clearProperty("google.account");
        Host.install();
    }

    /** The menu's SINGLE PLAYER button, with the match that earlier games saved ("team, opponents, dealer"). */
    static GameActivity singlePlayer(String savedGame) {
        if (savedGame != null) {
            Host.prefs(R.string.savedgamedata).edit().putString("Saved Game", savedGame).commit();
        }
        return singlePlayer(Host.menu("OK"));
    }

    static GameActivity singlePlayer(camen menu) {
        Host.click(menu.findViewById(R.id.singleplayer));
        Host.idle(1500);
        GameActivity game = (GameActivity) Host.follow(menu);
        Host.idle(100);
        return game;
    }

    static boolean shown(android.app.Activity game, int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(android.app.Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Lets the table run until the view shows. */
    static void until(GameActivity game, int id) {
        for (int i = 0; i < 600 && !shown(game, id); i++) {
            Host.idle(50);
        }
        assertTrue(game.getResources().getResourceEntryName(id) + " shows", shown(game, id));
    }

    /** Lets the table run until your bid is asked for in a new deal. */
    static void untilBidding(GameActivity game) {
        for (int i = 0; i < 600 && (game.roundState == null || !shown(game, R.id.call)); i++) {
            Host.idle(50);
        }
        assertTrue("your bid is asked for", game.roundState != null && shown(game, R.id.call));
    }

    /** The deal made up for the test, in place of the shuffled one. */
    static void deal(GameActivity game, int[] deck) {
        game.dealer.deck = deck.clone();
        game.dealer.myHand = Arrays.copyOfRange(deck, 0, 8);
        game.dealer.rightHand = Arrays.copyOfRange(deck, 8, 16);
        game.dealer.partnerHand = Arrays.copyOfRange(deck, 16, 24);
        game.dealer.leftHand = Arrays.copyOfRange(deck, 24, 32);
    }

    /** You deal first (seat 1), bid 28 with the hearts, take the seventh card as the trump, and redouble. */
    static GameActivity biddingDone() {
        GameActivity game = singlePlayer("0,0,1");
        untilBidding(game);
        deal(game, DEAL);
        Host.click(game.findViewById(R.id.c28));
        until(game, R.id.settrump);
        Host.click(game.findViewById(R.id.seventhtrump));
        until(game, R.id.singledouble);
        assertEquals("SET RE-DOUBLE", text(game, R.id.singledoubletitle));    // right has doubled the 28
        Host.click(game.findViewById(R.id.sdok));
        until(game, R.id.singledouble);                                       // after the second deal
        return game;
    }

    /** Plays your part until the round's result shows: the lowest bid you may make or pass, the hearts
     *  for the trump, no to each prompt, and your first card that may be played. */
    static void playRound(GameActivity game) {
        int[] bids = {R.id.pass, R.id.c16, R.id.c17, R.id.c18, R.id.c19, R.id.c20};
        for (int i = 0; i < 2000 && !shown(game, R.id.roundresult); i++) {
            if (shown(game, R.id.call)) {
                for (int id : bids) {
                    if (shown(game, id)) {
                        game.findViewById(id).performClick();
                        break;
                    }
                }
            } else if (shown(game, R.id.settrump) && shown(game, R.id.heartztrump)) {
                game.findViewById(R.id.heartztrump).performClick();
            } else if (shown(game, R.id.singledouble)) {
                game.findViewById(R.id.sdcancel).performClick();
            } else if (game.cardSlots != null && game.cardSlots.userTurn) {
                playFirstCard(game);
            }
            Host.idle(50);
        }
        Host.idle(1000);
    }

    /** Taps your first card that may be played. */
    static void playFirstCard(GameActivity game) {
        for (int c = 0; c < 8; c++) {
            int card = game.dealer.myHand[c];
            if (card != 0 && game.cardSlots.canPlay(1, card)) {
                game.cardViews()[c].performClick();
                return;
            }
        }
    }

    @Test
    public void aRoundIsDealtBidTrumpedAndDoubled() {
        GameActivity game = biddingDone();
        assertEquals(1, game.roundState.turnSeat);
        assertEquals(28, game.roundState.contractPoints);
        assertEquals(2, game.dealState.getSetDouble());
        assertEquals(1, game.dealState.getSetReDouble());
        assertEquals(3, game.dealState.getTrumpSuit());                       // the suit of your seventh card, the c7
        assertArrayEquals(new int[]{25, 16, 15, 14, 13, 2, 1, 0}, game.dealer.myHand);
        assertEquals("Bid:28 (You)\nTrump Type:Seventh Card\nDouble (Right)\nRedouble (You)", text(game, R.id.callinfo));
        assertEquals("PLAY SINGLE HAND", text(game, R.id.singledoubletitle));
        assertTrue(shown(game, R.id.card7));
        assertFalse(shown(game, R.id.card8));
    }

    @Test
    public void tricksArePlayedToTheEndOfTheRound() {
        GameActivity game = biddingDone();
        Host.click(game.findViewById(R.id.sdcancel));
        assertTrue(game.cardSlots.userTurn);
        game.cardViews()[1].performClick();                      // the jack of hearts leads
        assertEquals(16, game.cardSlots.trickCards[0]);
        assertFalse(shown(game, R.id.card2));
        Host.idle(5000);
        assertEquals(1, game.cardSlots.trickCount);
        playRound(game);
        assertEquals(8, game.cardSlots.trickCount);
        assertEquals(28, game.cardSlots.partnerPoints + game.cardSlots.opponentPoints);
        assertEquals(game.cardSlots.partnerPoints >= 28 ? "YOU WON THIS ROUND" : "YOU LOST THIS ROUND", text(game, R.id.roundresulttitle));
    }

    @Test
    public void theRoundResultScoresAndTheGameEndsAtSix() {
        GameActivity game = singlePlayer("5,0,1");
        untilBidding(game);
        Host.click(game.findViewById(R.id.c16));
        game.roundState.passed = new boolean[]{false, true, true, true};
        game.roundState.turnSeat = 1;
        game.roundState.contractPoints = 16;
        game.cardSlots = game.new CardSlots();
        game.cardSlots.partnerPoints = 20;
        game.cardSlots.opponentPoints = 8;
        game.finishTrick(false, true);
        Host.idle(1000);
        assertEquals("YOU WON THIS ROUND", text(game, R.id.roundresulttitle));
        assertEquals(6, game.partnerBalance);
        assertEquals("Your Team\n6", text(game, R.id.team1Score));
        StatisticsManager statistics = new StatisticsManager(game);
        statistics.loadStatistics();
        assertEquals(1, statistics.roundsWon);
        assertEquals(2048, statistics.coins);

        Host.click(Host.viewWithText(game, "CONTINUE"));
        assertEquals("YOU WON THE GAME", text(game, R.id.gameovertitle));
        assertFalse(Host.prefs(R.string.savedgamedata).contains("Saved Game"));
        statistics.loadStatistics();
        assertEquals(1, statistics.gamesWon);
        Host.click(Host.viewWithText(game, "MENU"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingKeepsTheGameAndTheNextStartResumesIt() {
        camen menu = Host.menu("OK");
        GameActivity game = singlePlayer(menu);
        assertEquals(1500, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
        assertEquals("0,0," + game.leadSeat, Host.prefs(R.string.savedgamedata).getString("Saved Game", null));
        game.onBackPressed();
        assertEquals("Are you sure? Game will be saved.", shadowOf((android.app.AlertDialog) Host.dialog()).getMessage().toString());
        Host.tap("YES");
        assertTrue(game.isFinishing());

        Host.prefs(R.string.savedgamedata).edit().putString("Saved Game", "2,-1,3").commit();
        GameActivity again = singlePlayer(menu);
        assertEquals(1500, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
        assertEquals(2, again.partnerBalance);
        assertEquals(-1, again.sideBalance);
        assertEquals(3, again.leadSeat);
        assertEquals("Opponents\n-1", text(again, R.id.team2Score));

        untilBidding(again);                      // leaving from a won round's result keeps it, and the next seat deals
        again.roundState.turnSeat = 1;
        again.roundState.contractPoints = 16;
        again.cardSlots = again.new CardSlots();
        again.cardSlots.partnerPoints = 20;
        again.finishTrick(false, true);
        Host.idle(1000);
        again.onBackPressed();
        Host.tap("YES");
        assertEquals("3,-1,4", Host.prefs(R.string.savedgamedata).getString("Saved Game", null));
    }

    @Test
    public void theGameShowsAdsAndDeliversAPaidPurchase() throws Exception {
        BillingClientImpl.owned.add(new Purchase(new org.json.JSONObject().put("productId", "coins_1000")
                .put("purchaseState", 1).put("purchaseToken", "paid earlier").put("acknowledged", false)));
        GameActivity game = singlePlayer("0,0,1");
        assertEquals("3000", text(game, R.id.textView90));
        assertTrue(BillingClientImpl.owned.isEmpty());

        Host.click(game.findViewById(R.id.watchadicon));
        Host.click(Host.popup().getContentView().findViewById(R.id.watchadok));
        assertEquals("3200", text(game, R.id.textView90));

        int navigations = app.game.RewardAdManager.navigationsSinceInterstitial;
        untilBidding(game);
        game.roundState.turnSeat = 1;
        game.roundState.contractPoints = 16;
        game.cardSlots = game.new CardSlots();
        game.finishTrick(false, true);
        Host.idle(1000);
        assertEquals(navigations + 3, app.game.RewardAdManager.navigationsSinceInterstitial);
        assertEquals("YOU LOST THIS ROUND", text(game, R.id.roundresulttitle));
    }

    @Test
    public void theBotsBidByTheirHandsAndYouBidAboveThem() {
        GameActivity game = singlePlayer("0,0,1");
        untilBidding(game);
        GameActivity.RoundState bidding = game.roundState;
        assertEquals(22, bidding.estimateHand(new int[]{16, 15, 14, 13}));   // J 9 A 10 of one suit
        assertEquals(0, bidding.estimateHand(new int[]{1, 10, 19, 28}));     // a 7, an 8, a queen and a king
        bidding.bidEstimates = new int[]{21, 19, 20};
        Host.click(game.findViewById(R.id.c16));
        untilBidding(game);
        assertEquals(19, bidding.contractPoints);        // right 17, partner 18, left 19
        assertEquals(4, bidding.turnSeat);
        assertFalse(shown(game, R.id.c19));
        assertTrue(shown(game, R.id.c20));
        Host.click(game.findViewById(R.id.pass));
        Host.idle(5000);                                 // right does not outbid its partner, partner passes at 20
        assertEquals("Bid:19 (Left)", text(game, R.id.callinfo));
        assertEquals(19, bidding.contractPoints);
    }

    @Test
    public void followSuitTheTrickWinnerMarriageAndSkip() {
        GameActivity game = biddingDone();
        Host.click(game.findViewById(R.id.sdcancel));
        deal(game, new int[]{
                16, 2, 1, 25, 0, 0, 0, 0,       // you: hJ d8 d7 s7
                8, 7, 6, 5, 0, 0, 0, 0,         // right: the diamonds J 9 A 10
                19, 20, 9, 3, 0, 0, 0, 0,       // partner: cQ cK h7 dQ, the marriage of the clubs
                32, 31, 30, 17, 0, 0, 0, 0});   // left: sJ s9 sA c7
        GameActivity.CardSlots tricks = game.cardSlots;
        tricks.leadSuit = 1;                      // right has led the d10
        tricks.position = 1;
        tricks.trickCards = new int[]{0, 5, 0, 0};
        game.cardViews()[0].performClick();       // the jack of hearts: refused, you hold diamonds
        assertEquals("Select a card of Diamonds", text(game, R.id.showinfo));
        assertTrue(tricks.canPlay(1, 2));
        assertFalse(tricks.canPlay(1, 25));
        assertTrue(tricks.canPlay(4, 32));        // left has no diamond

        assertTrue(tricks.canAskTrump(4));
        tricks.askTrump(4);                       // the clubs are shown: partner's marriage lowers your bid
        assertEquals(24, game.roundState.contractPoints);
        assertEquals("Partner has got marriage. Bid decreases to 24", text(game, R.id.showinfo));
        assertFalse(tricks.canPlay(4, 32));       // who asked plays a trump when able
        assertTrue(tricks.canPlay(4, 17));

        assertEquals(2, GameActivity.trickWinner(new int[]{2, 5, 9, 32}, 1, 0));    // the trump not shown: the d10
        assertEquals(4, GameActivity.trickWinner(new int[]{2, 5, 9, 32}, 1, 4));    // the spades shown: the sJ
        assertEquals(4, GameActivity.trickWinner(new int[]{2, 5, 19, 24}, 1, 3));   // the higher of two trumps
        int total = 0;
        for (int card = 1; card <= 32; card++) total += GameActivity.cardPoints(card);
        assertEquals(28, total);

        tricks.partnerPoints = 23;                // your team needs 24: partner trumps the d10 and settles it
        tricks.trickCards = new int[]{2, 5, 19, 0};
        tricks.position = 3;
        tricks.endTrick();
        assertTrue(shown(game, R.id.skip));
        Host.click(game.findViewById(R.id.skip));
        Host.idle(1000);
        assertEquals("YOU WON THIS ROUND", text(game, R.id.roundresulttitle));
    }

    @Test
    public void theBotsPlayACardThatTheyMay() {
        GameActivity game = biddingDone();
        Host.click(game.findViewById(R.id.sdcancel));
        deal(game, new int[]{
                16, 2, 1, 25, 0, 0, 0, 0,
                8, 7, 12, 20, 0, 0, 0, 0,       // right: dJ d9 hK cK
                19, 21, 9, 3, 0, 0, 0, 0,       // partner: cQ c10 h7 dQ
                32, 31, 30, 29, 0, 0, 0, 0});   // left: no heart
        GameActivity.CardSlots tricks = game.cardSlots;
        tricks.userTurn = false;
        for (int difficulty = 0; difficulty <= 1; difficulty++) {
            game.settings.difficulty = difficulty;
            tricks.leadSuit = 2;
            tricks.position = 1;
            tricks.trickCards = new int[]{16, 0, 0, 0};
            tricks.playBotCard(2);
            assertEquals(12, tricks.trickCards[1]);    // right's only heart
            game.dealer.rightHand = new int[]{8, 7, 12, 20, 0, 0, 0, 0};
        }
        tricks.singleHand = 3;                     // partner's single hand leads its highest card
        tricks.position = 0;
        tricks.leadSuit = 0;
        tricks.trickCards = new int[4];
        tricks.playBotCard(3);
        assertEquals(21, tricks.trickCards[2]);
    }

    @Test
    public void doublesSingleHandsAndBeginnersScore() {
        GameActivity game = singlePlayer("0,0,1");
        untilBidding(game);
        game.roundState.turnSeat = 1;
        game.roundState.contractPoints = 20;
        game.dealState.setSetDouble(2);
        game.dealState.setSetReDouble(1);
        game.cardSlots = game.new CardSlots();
        game.cardSlots.partnerPoints = 10;
        game.finishTrick(false, true);
        Host.idle(1000);
        assertEquals("YOU LOST THIS ROUND", text(game, R.id.roundresulttitle));
        assertEquals(-4, game.partnerBalance);                                   // redoubled: four points
        assertEquals(2000 - 5 * 4 * 20, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));

        Host.click(Host.viewWithText(game, "CONTINUE"));
        untilBidding(game);
        game.settings.difficulty = 0;
        game.roundState.turnSeat = 3;
        game.dealState.setSingleHand(2);                                         // right's single hand, lost
        game.cardSlots = game.new CardSlots();
        game.finishTrick(false, false);
        Host.idle(1000);
        assertEquals("  SINGLE HAND WON  ", text(game, R.id.roundresulttitle));
        assertEquals(-1, game.partnerBalance);
        assertEquals("You are playing in beginner mode.\nStatistics won't be updated.", text(game, R.id.textView35));
        assertEquals(1600, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));    // not counted
    }
}
