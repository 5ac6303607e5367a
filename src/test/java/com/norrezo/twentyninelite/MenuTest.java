package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Before
    public void device() {
        System.clearProperty("google.account");     // no Google account here unless the test names one
        Host.install();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View popupView(int id) {
        return Host.popup().getContentView().findViewById(id);
    }

    private static Intent started(camen menu) {
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The player's progress, as games played earlier left it. */
    private static void progress(int level) {
        Host.prefs(R.string.statisticsdata).edit().putInt("Level", level).commit();
    }

    @Test
    public void settingsAreSavedOnDismissAndReadBack() {
        camen menu = Host.menu("OK");
        Host.prefs(R.string.savedgamedata).edit().putString("Saved Game", "1,2,3").commit();
        Host.click(menu.findViewById(R.id.settings));
        Host.click(popupView(R.id.difficulty));
        Host.click(popupView(R.id.speed));
        Host.click(popupView(R.id.sound));
        Host.click(popupView(R.id.reminder));
        assertEquals("Beginner", text(Host.popup().getContentView(), R.id.difficulty));
        Host.click(popupView(R.id.info1));
        assertEquals("This settings only applies to single player mode", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                Host.app().getPackageManager().getComponentEnabledSetting(new ComponentName(Host.app(), ShowNotification.class)));
        Host.popup().dismiss();

        SharedPreferences settings = Host.prefs(R.string.settingsdata);
        assertEquals(0, settings.getInt("Difficulty", -1));
        assertEquals(1, settings.getInt("Speed1", -1));
        assertEquals(0, settings.getInt("Sound", -1));
        assertFalse(settings.getBoolean("ReminderSet", true));
        assertFalse(Host.prefs(R.string.savedgamedata).contains("Saved Game"));   // a changed difficulty ends the saved game

        camen again = (camen) Host.start(new Intent(Host.app(), camen.class));
        Host.click(again.findViewById(R.id.settings));
        View popup = Host.popup().getContentView();
        assertEquals("Beginner", text(popup, R.id.difficulty));
        assertEquals("Fast", text(popup, R.id.speed));
        assertEquals("Off", text(popup, R.id.sound));
        assertEquals("Off", text(popup, R.id.reminder));
    }

    @Test
    public void rulesShowEachSectionAndOpenTheTutorial() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.rules));
        PopupWindow rules = Host.popup();
        Host.click(popupView(R.id.scoring));
        assertEquals("SCORING", text(rules.getContentView(), R.id.rulestitle));
        assertEquals(View.VISIBLE, popupView(R.id.scoringdesc).getVisibility());
        assertEquals(View.GONE, popupView(R.id.overviewdesc).getVisibility());
        Host.click(popupView(R.id.tutorial));
        assertFalse(rules.isShowing());
        assertEquals(DialogActivity.class.getName(), started(menu).getComponent().getClassName());
    }

    @Test
    public void statisticsShowTheGamesAndReset() {
        Host.prefs(R.string.statisticsdata).edit().putBoolean("Initialized", true).putInt("GamesPlayed", 4)
                .putInt("GamesFinished", 2).putInt("GamesWon", 1).putInt("Coins", 2000).putInt("Level", 1).commit();
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.statistics));
        assertEquals("Total Games Played-4", text(Host.popup().getContentView(), R.id.gamesplayed));
        assertEquals("Game Win Percentage-50.0%", text(Host.popup().getContentView(), R.id.gamewinperc));
        Host.click(popupView(R.id.statreset));
        assertEquals("Total Games Played-0", text(Host.popup().getContentView(), R.id.gamesplayed));
        assertEquals(2000, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
    }

    @Test
    public void theShopShowsThePricesAndAPurchaseAnswersUnpaid() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.shop));
        assertEquals("$0.99", text(Host.popup().getContentView(), R.id.cn1000price));
        assertEquals("$2.49", text(Host.popup().getContentView(), R.id.rmadscn1000price));
        Host.click(popupView(R.id.cn1000price));
        assertEquals("PURCHASE CANCELLED", ShadowToast.getTextOfLatestToast());
        assertEquals("2000", text(menu.getWindow().getDecorView(), R.id.textView79));
    }

    @Test
    public void aPurchaseIsCreditedOnlyWhenPaid() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.offer));
        assertEquals("$4.99", text(Host.popup().getContentView(), R.id.textView132));
        assertEquals("$9.99", text(Host.popup().getContentView(), R.id.textView131));
        Host.click(popupView(R.id.textView132));
        assertEquals(2000, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));

        BillingClientImpl.answerPaid = true;
        Host.click(popupView(R.id.textView132));        // the special offer: no ads and 10000 coins
        assertEquals("12000", text(menu.getWindow().getDecorView(), R.id.textView79));
        assertEquals(0, Host.prefs(R.string.settingsdata).getInt("Ad", -1));
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
        menu.buy1000Coins(null);
        Host.idle(100);
        assertEquals("Successfully Bought 1000 Coins", ShadowToast.getTextOfLatestToast());
        assertEquals(13000, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
    }

    @Test
    public void watchingAnAdEarnsTwoHundredCoins() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.watchadicon));
        TextView watch = (TextView) popupView(R.id.watchadok);
        assertEquals("WATCH AD", watch.getText().toString());
        Host.click(watch);
        assertEquals("2200", text(menu.getWindow().getDecorView(), R.id.textView79));
        assertEquals(2200, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
    }

    @Test
    public void multiplayerUnlocksAtLevelFiveOrForThreeThousandCoins() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.multiplayer));
        PopupWindow locked = Host.popup();
        assertEquals("MULTIPLAYER", text(locked.getContentView(), R.id.textView11));
        Host.click(popupView(R.id.watchadclose));       // INSTANT UNLOCK with 2000 coins: the shop opens
        assertNotNull(Host.popup().getContentView().findViewById(R.id.cn1000price));

        BillingClientImpl.answerPaid = true;
        menu.buy1000Coins(null);
        Host.idle(100);
        locked.getContentView().findViewById(R.id.watchadclose).performClick();
        Host.idle(100);
        assertEquals("Online multiplayer is now unlocked!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
        assertEquals(View.GONE, menu.findViewById(R.id.imageView71).getVisibility());
        Host.click(menu.findViewById(R.id.multiplayer));
        assertEquals(MultiplayerActivity.class.getName(), started(menu).getComponent().getClassName());
    }

    @Test
    public void theUnlockLevelsAreFiveAndTwenty() {
        Host.menu("OK");
        progress(4);
        camen four = (camen) Host.start(new Intent(Host.app(), camen.class));
        assertEquals(View.VISIBLE, four.findViewById(R.id.imageView71).getVisibility());
        Host.click(four.findViewById(R.id.multiplayer));
        assertNull(started(four));
        progress(5);
        camen five = (camen) Host.start(new Intent(Host.app(), camen.class));
        assertEquals(View.GONE, five.findViewById(R.id.imageView71).getVisibility());
        assertEquals(View.VISIBLE, five.findViewById(R.id.imageView51).getVisibility());
        Host.click(five.findViewById(R.id.multiplayer));
        assertEquals(MultiplayerActivity.class.getName(), started(five).getComponent().getClassName());
        progress(19);
        camen nineteen = (camen) Host.start(new Intent(Host.app(), camen.class));
        nineteen.findViewById(R.id.quickplay).performClick();
        assertEquals("QUICK PLAY", text(Host.popup().getContentView(), R.id.textView11));
        progress(20);
        camen twenty = (camen) Host.start(new Intent(Host.app(), camen.class));
        assertEquals(View.GONE, twenty.findViewById(R.id.imageView51).getVisibility());
        twenty.findViewById(R.id.quickplay).performClick();
        assertEquals(QuickPlayActivity.class.getName(), started(twenty).getComponent().getClassName());
    }

    @Test
    public void quickPlayUnlocksForTenThousandCoinsAndNeedsRegularDifficulty() {
        camen menu = Host.menu("OK");
        BillingClientImpl.answerPaid = true;
        menu.buy10000Coins(null);
        Host.idle(100);
        menu.findViewById(R.id.quickplay).performClick();
        Host.click(popupView(R.id.watchadclose));       // INSTANT UNLOCK
        assertEquals(2000, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
        assertTrue(Host.prefs(R.string.additionaldata).getBoolean("QuickPlayUnlocked", false));

        menu.settings.difficulty = 0;
        menu.settings.save();
        menu.findViewById(R.id.quickplay).performClick();
        Host.idle(100);
        assertEquals("Change the difficulty from beginner to regular in settings", ShadowToast.getTextOfLatestToast());
        assertNull(started(menu));
        Host.tap("Change Difficulty");
        assertEquals(1, Host.prefs(R.string.settingsdata).getInt("Difficulty", -1));
        assertEquals(QuickPlayActivity.class.getName(), started(menu).getComponent().getClassName());
    }

    @Test
    public void playGamesSignsInFirstThenShowsTheLeaderboards() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.leaderboard));
        assertEquals(8655, shadowOf(menu).peekNextStartedActivityForResult().requestCode);
        System.setProperty("google.account", "player@example.com");
        Host.follow(menu);          // the sign-in screen signs in the account of this machine
        assertNull(Host.dialog());
        Host.click(menu.findViewById(R.id.leaderboard));
        ShadowActivity.IntentForResult leaderboards = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(2345, leaderboards.requestCode);
        assertEquals(LeaderboardsClient.SHOW_LEADERBOARDS, leaderboards.intent.getAction());
        Host.click(menu.findViewById(R.id.achievements));
        assertEquals(3456, shadowOf(menu).getNextStartedActivityForResult().requestCode);

        Host.click(menu.findViewById(R.id.playgamesbutton));
        Host.click(popupView(R.id.signout));
        assertEquals("Successfully Signed Out", ShadowToast.getTextOfLatestToast());
        assertNull(GoogleSignIn.getLastSignedInAccount(menu));
    }

    @Test
    public void aFailedSignInSaysSo() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.achievements));
        Host.follow(menu);
        assertEquals("GOOGLE PLAY GAMES", shadowOf((android.app.AlertDialog) Host.dialog()).getTitle().toString());
    }

    @Test
    public void aGoodRatingOpensTheStore() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.rate));
        Host.click(popupView(R.id.textView18));
        assertEquals("Select a rating", ShadowToast.getTextOfLatestToast());
        Host.click(popupView(R.id.constraintLayout4));  // four stars, GOOD
        Host.click(popupView(R.id.textView18));
        assertEquals("market://details?id=com.norrezo.twentyninelite", started(menu).getDataString());
        assertEquals(1, Host.prefs(R.string.additionaldata).getInt("Rating", 0));
    }

    @Test
    public void shareAndTheLinksStartTheirIntents() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.share));
        Intent chooser = started(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.norrezo.twentyninelite"));
        int[] links = {R.id.game29, R.id.bridge, R.id.wiki, R.id.faqs, R.id.privacy};
        String[] pages = {"market://details?id=com.carditionary.twentynine", "market://details?id=com.norrezo.bridge",
                "https://www.studio.example/29-card-game/#rules", "https://www.studio.example/29-card-game/#faqs",
                "https://www.studio.example/privacy-policy"};
        for (int i = 0; i < links.length; i++) {
            Host.click(menu.findViewById(links[i]));
            assertEquals(pages[i], started(menu).getDataString());
        }
    }

    @Test
    public void quitAndBackLeaveTheMenu() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.quit));
        assertTrue(menu.isFinishing());
        camen again = (camen) Host.start(new Intent(Host.app(), camen.class));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theWatchAdIconStopsBouncingWithTheMenu() {
        camen menu = Host.menu("OK");
        View icon = menu.findViewById(R.id.watchadicon);
        Host.close(menu);
        Host.idle(1500);                                // the bounce under way ends
        for (int i = 0; i < 15; i++, Host.idle(100)) {
            assertEquals(0f, icon.getTranslationY(), 0f);
        }
    }

    @Test
    public void singlePlayerCostsFiveHundredCoinsAtRegularDifficulty() {
        camen menu = Host.menu("OK");
        Host.click(menu.findViewById(R.id.singleplayer));
        Host.idle(1500);
        assertEquals(1500, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
        assertEquals(GameActivity.class.getName(), started(menu).getComponent().getClassName());
        for (int coins = 1000; coins >= 0; coins -= 500) {
            Host.click(menu.findViewById(R.id.singleplayer));
            Host.idle(1500);
            started(menu);
        }
        Host.click(menu.findViewById(R.id.singleplayer));
        Host.idle(1500);
        assertNull(started(menu));
        assertEquals("WATCH AD", text(Host.popup().getContentView(), R.id.watchadok));
    }

    @Test
    public void singlePlayerIsFreeAtBeginnerOrWithASavedGame() {
        camen menu = Host.menu("OK");
        Host.prefs(R.string.savedgamedata).edit().putString("Saved Game", "1,2,3").commit();
        Host.click(menu.findViewById(R.id.singleplayer));
        assertEquals(GameActivity.class.getName(), started(menu).getComponent().getClassName());
        Host.prefs(R.string.savedgamedata).edit().clear().commit();
        menu.settings.difficulty = 0;
        Host.click(menu.findViewById(R.id.singleplayer));
        assertEquals(GameActivity.class.getName(), started(menu).getComponent().getClassName());
        assertEquals(2000, Host.prefs(R.string.statisticsdata).getInt("Coins", -1));
    }
}
