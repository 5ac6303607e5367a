package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import app.game.QuickPlayStats;
import app.game.StatisticsManager;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayTest {
    @Before
    public void device() {
        System.clearProperty("google.account");
        Host.install();
    }

    /** The menu's QUICK PLAY, open at level 20 as earlier games leave it, with this many coins. */
    static QuickPlayActivity quickPlay(int coins, String... taps) {
        Host.menu(taps);
        Host.prefs(R.string.statisticsdata).edit().putInt("Level", 20).putInt("Coins", coins).commit();
        camen menu = (camen) Host.start(new Intent(Host.app(), camen.class));
        Host.click(Host.viewWithText(menu, "QUICK PLAY"));
        QuickPlayActivity game = (QuickPlayActivity) Host.follow(menu);
        Host.idle(100);
        return game;
    }

    /** PLAY, past the rush-mode guide of the first time. */
    static QuickPlayActivity match(int coins, String... taps) {
        QuickPlayActivity game = quickPlay(coins, taps);
        Host.click(Host.viewWithText(game, "PLAY"));
        Host.click(Host.popup().getContentView().findViewById(R.id.close2));
        GameTest.untilBidding(game);
        return game;
    }

    /** The round's end as the tricks leave it: the bid and the points each team took. */
    static void roundEnds(QuickPlayActivity game, int bidder, int bid, int teamPoints) {
        game.roundState.turnSeat = bidder;
        game.roundState.contractPoints = bid;
        game.cardSlots = game.new CardSlots();
        game.cardSlots.partnerPoints = teamPoints;
        game.cardSlots.opponentPoints = 28 - teamPoints;
        game.finishTrick(false, true);
        Host.idle(1000);
    }

    static QuickPlayStats stats(QuickPlayActivity game) {
        QuickPlayStats stats = new QuickPlayStats(game);
        stats.load();
        return stats;
    }

    @Test
    public void theIntroShowsTheScoreboardAndTheRushGuideComesFirst() {
        QuickPlayActivity game = quickPlay(2000, "OK");
        assertTrue(GameTest.shown(game, R.id.intro));
        assertEquals("2000", GameTest.text(game, R.id.textView119));
        assertEquals("20", GameTest.text(game, R.id.textView123));
        Host.click(Host.viewWithText(game, "PLAY"));
        assertFalse(Host.prefs(R.string.additionaldata).contains("RushMode"));
        Host.click(Host.popup().getContentView().findViewById(R.id.close2));
        assertTrue(Host.prefs(R.string.additionaldata).getBoolean("RushMode", false));
        assertFalse(GameTest.shown(game, R.id.intro));
        assertEquals("1500", GameTest.text(game, R.id.textView90));
        assertEquals("1/5", GameTest.text(game, R.id.textView108));
        assertEquals(1, stats(game).roundsStarted);
    }

    @Test
    public void aMatchIsPlayedRoundByRound() {
        QuickPlayActivity game = quickPlay(2000, "OK");
        for (int deal = 0; deal < 200; deal++) {          // the biased deal still deals each card once
            QuickPlayActivity.Dealer dealer = game.new Dealer();
            Set<Integer> cards = new TreeSet<>();
            for (int[] hand : new int[][]{dealer.myHand, dealer.rightHand, dealer.partnerHand, dealer.leftHand}) {
                for (int card : hand) cards.add(card);
            }
            assertEquals(32, cards.size());
            assertEquals(Integer.valueOf(1), ((TreeSet<Integer>) cards).first());
        }
        Host.click(Host.viewWithText(game, "PLAY"));
        Host.click(Host.popup().getContentView().findViewById(R.id.close2));
        GameTest.playRound(game);
        assertEquals(1, game.roundNumber);
        assertEquals(1, stats(game).roundsPlayed);
        // in rush mode a bid your team loses costs 6 and ends the match in its first round; else the next round is dealt
        boolean matchOver = Math.abs(game.partnerBalance) == 6 || Math.abs(game.sideBalance) == 6;
        Host.click(Host.viewWithText(game, "CONTINUE"));
        assertEquals(matchOver ? "1/5" : "2/5", GameTest.text(game, R.id.textView108));
        assertFalse(GameTest.shown(game, R.id.roundresult));
    }

    @Test
    public void achievementsUnlockAndBackAsksFirst() {
        System.setProperty("google.account", "player@example.com");
        QuickPlayActivity game = match(2000);
        QuickPlayStats stats = stats(game);
        stats.totalWins = 10;
        stats.quickPlayWins = 20;
        stats.roundsPlayed = 999;
        stats.rushRoundsWon = 9;
        stats.save();
        game.rushModeActive = true;
        roundEnds(game, 1, 16, 20);
        assertEquals(10, stats(game).rushRoundsWon);
        Set<String> unlocked = new TreeSet<>(Games.achievements.get("player@example.com"));
        assertEquals("[achievement_addicted_to_quick_play, achievement_quick_play_master, achievement_rush_hour, "
                + "achievement_rush_hour_ii, achievement_super_gamer, achievement_super_gamer_ii]", unlocked.toString());

        game.onBackPressed();
        assertEquals("Are you sure? Game will not be saved.", shadowOf((AlertDialog) Host.dialog()).getMessage().toString());
        Host.tap("YES");
        assertTrue(game.isFinishing());
    }

    @Test
    public void withTheSoundOffTheDealsPlayersAreReleased() {
        QuickPlayActivity game = quickPlay(2000, "OK");
        game.settings.sound = 0;                    // the menu's sound setting, off
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Host.click(Host.viewWithText(game, "PLAY"));
        Host.click(Host.popup().getContentView().findViewById(R.id.close2));
        GameTest.untilBidding(game);
        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void theEntryCostsFiveHundredCoins() {
        QuickPlayActivity game = quickPlay(400, "OK");
        Host.prefs(R.string.additionaldata).edit().putBoolean("RushMode", true).commit();
        Host.click(Host.viewWithText(game, "PLAY"));
        assertEquals("WATCH AD", ((TextView) Host.popup().getContentView().findViewById(R.id.watchadok)).getText().toString());
        assertTrue(GameTest.shown(game, R.id.intro));
        assertEquals(400, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
    }

    @Test
    public void rushModeWinsThreeAndLosesSix() {
        QuickPlayActivity game = match(2000, "OK");
        game.rushModeActive = true;
        roundEnds(game, 1, 16, 20);
        assertEquals(3, game.partnerBalance);
        assertEquals(1, stats(game).rushRoundsWon);
        Host.click(Host.viewWithText(game, "CONTINUE"));
        GameTest.untilBidding(game);
        game.rushModeActive = true;
        roundEnds(game, 1, 16, 10);
        assertEquals(-3, game.partnerBalance);
    }

    @Test
    public void aDrawAfterFiveRoundsGoesToATieBreak() {
        QuickPlayActivity game = match(2000, "OK");
        game.roundNumber = 5;
        game.partnerBalance = 2;
        game.sideBalance = -1;
        game.continueRound(null);
        assertTrue(GameTest.shown(game, R.id.matchdraw));
        assertEquals(1, stats(game).matchDraws);
        Host.idle(7100);
        assertFalse(GameTest.shown(game, R.id.matchdraw));
        assertTrue(game.matchEnded);
        assertEquals(0, game.partnerBalance);
        GameTest.untilBidding(game);
        roundEnds(game, 1, 16, 20);
        Host.idle(1000);
        assertTrue(GameTest.shown(game, R.id.intro));
        assertEquals("YOU WON THE GAME", GameTest.text(game, R.id.textView141));
        assertEquals(1, stats(game).totalWins);
    }

    @Test
    public void theMatchEndsAtSixWithItsRewards() {
        QuickPlayActivity game = match(2000, "OK");
        game.partnerBalance = 5;
        roundEnds(game, 1, 16, 20);
        Host.click(Host.viewWithText(game, "CONTINUE"));
        assertEquals("YOU WON THE GAME", GameTest.text(game, R.id.textView141));
        Host.idle(5000);
        StatisticsManager statistics = new StatisticsManager(game);
        statistics.loadStatistics();
        assertEquals(5 * 16 + 5000, statistics.skillPoints);
        assertEquals(21, statistics.level);
        assertEquals(1, stats(game).quickPlayWins);
        assertEquals(1, stats(game).matchesStarted);
    }
}
