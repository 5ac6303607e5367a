package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.game.BillingManager;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void device() {
        System.clearProperty("google.account");     // no Google account here unless the test names one
        Host.install();
    }


    @Test
    public void firstRunGoesPastTheDialogsToTheMenu() {
        camen menu = Host.menu("OK");      // no Google account here: "GOOGLE PLAY GAMES" sign-in failed
        assertTrue(Host.reached.get(0) instanceof SplashActivity);
        assertEquals("2000", ((TextView) menu.findViewById(R.id.textView79)).getText().toString());
        assertEquals("1", ((TextView) menu.findViewById(R.id.textView70)).getText().toString());
    }

    @Test
    public void firstRunWritesTheDefaultsAndSetsTheReminder() {
        long before = System.currentTimeMillis();
        Host.menu("OK");
        SharedPreferences settings = Host.prefs(R.string.settingsdata);
        assertEquals(1, settings.getInt("Difficulty", -1));
        assertEquals(0, settings.getInt("Speed1", -1));
        assertEquals(1, settings.getInt("SingleHand", -1));
        assertEquals(1, settings.getInt("Sound", -1));
        assertEquals(1, settings.getInt("Ad", -1));
        assertTrue(settings.getBoolean("ReminderSet", false));
        SharedPreferences stats = Host.prefs(R.string.statisticsdata);
        assertEquals(2000, stats.getInt("Coins", -1));
        assertEquals(1, stats.getInt("Level", -1));
        assertEquals(1, stats.getInt("LevelProgress", -1));
        assertEquals(0, stats.getInt("SkillPoints", -1));
        SharedPreferences additional = Host.prefs(R.string.additionaldata);
        assertTrue(additional.getBoolean("PrivacyPolicy", false));
        assertTrue(additional.getBoolean("WhatsNew5", false));
        assertTrue(additional.getBoolean("SignIn", false));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        long day = 24L * 60 * 60 * 1000;
        assertTrue(alarm.getTriggerAtMs() >= before + day && alarm.getTriggerAtMs() <= System.currentTimeMillis() + day);
        assertEquals(alarm.getTriggerAtMs(), settings.getLong("Reminder", 0));
    }

    @Test
    public void theReminderPostsTheNotification() throws Exception {
        Host.menu("OK");
        shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        Host.idle(100);
        Notification posted = shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheSplashsDelayReachesTheMenuOnReturn() {
        Activity splash = Host.launch();
        Host.idle(100);
        Host.tap("OK");                     // privacy policy
        Host.tap("OK");                     // what's new
        Host.follow(splash);
        Host.tap("OK");                     // the failed sign-in: the menu comes after the splash's delay
        Host.controllers.get(splash).pause().stop();        // the home button
        Host.idle(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.controllers.get(splash).restart().resume();    // back to the app
        Host.idle(4000);
        assertTrue(Host.follow(splash) instanceof camen);
    }

    @Test
    public void learnMoreOpensThePolicyAndAsksAgain() {
        Activity splash = Host.launch();
        Host.idle(100);
        Host.tap("LEARN MORE");
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.studio.example/privacy-policy", browser.getDataString());
        assertNotNull(Host.dialog());
        assertFalse(Host.prefs(R.string.additionaldata).contains("PrivacyPolicy"));
    }

    @Test
    public void aSignedInPlayerSendsTheLeaderboardScores() {
        System.setProperty("google.account", "player@example.com");
        assertTrue(Host.menu() instanceof camen);    // signed in: no error dialog
        assertEquals(Long.valueOf(0), Games.scores.get("player@example.com").get("leaderboard_trophy"));
        assertEquals(Long.valueOf(1), Games.scores.get("player@example.com").get("leaderboard_xp"));
    }

    @Test
    public void laterStartsGoStraightToTheMenu() {
        System.setProperty("google.account", "player@example.com");
        Host.menu();
        Activity splash = Host.launch();
        Host.idle(4000);
        assertNull(Host.dialog());
        assertTrue(Host.follow(splash) instanceof camen);
    }

    @Test
    public void theRestoreWithNoPurchasesCompletesOnce() {
        Activity splash = Host.launch();
        int[] completed = {0};
        BillingManager billing = new BillingManager(splash);
        billing.callback = new BillingManager.Callback() {
            @Override
            public void onComplete() {
                completed[0]++;
            }

            @Override
            public void onStateChanged(boolean ready) {
                billing.restorePurchases();
                billing.restorePurchases();
            }
        };
        Host.idle(100);
        assertEquals(1, completed[0]);
        assertNull(billing.callback);
        assertTrue(billing.purchases == null);
    }
}
