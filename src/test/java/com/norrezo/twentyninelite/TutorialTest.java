package com.norrezo.twentyninelite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.game.TutorialDismissListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Before
    public void device() {
        System.clearProperty("google.account");
        Host.install();
    }

    /** The menu's TUTORIAL button. */
    static DialogActivity tutorial() {
        camen menu = Host.menu("OK");
        Host.click(Host.viewWithText(menu, "TUTORIAL"));
        DialogActivity tutorial = (DialogActivity) Host.follow(menu);
        Host.idle(100);
        return tutorial;
    }

    static String title() {
        return Host.dialog() == null ? null : String.valueOf(shadowOf((AlertDialog) Host.dialog()).getTitle());
    }

    /** Reads each dialog and taps its button, and plays your first card that may be played, until this dialog shows. */
    static List<String> until(DialogActivity tutorial, String last) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3000 && !last.equals(title()); i++) {
            if (title() != null) {
                titles.add(title());
                ((AlertDialog) Host.dialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            } else if (tutorial.cardSlots != null && tutorial.cardSlots.userTurn) {
                GameTest.playFirstCard(tutorial);
            }
            Host.idle(100);
        }
        assertEquals(last, title());
        return titles;
    }

    @Test
    public void theTutorialStepsThroughItsDialogs() {
        DialogActivity tutorial = tutorial();
        assertEquals("[TUTORIAL, OVERVIEW, OVERVIEW, FIRST DEAL]", until(tutorial, "BIDDING").toString());
        assertArrayEquals(new int[]{24, 23, 6, 1}, Arrays.copyOf(tutorial.dealer.myHand, 4));
        Host.tap("CONTINUE");
        assertEquals("Bid:18 (Right)", GameTest.text(tutorial, R.id.callinfo));
        assertEquals(2, tutorial.dealState.getTrumpSuit());
    }

    @Test
    public void theGuidedRoundIsPlayedToItsEndAndRepeats() {
        DialogActivity tutorial = tutorial();
        List<String> titles = until(tutorial, "WELL DONE!");
        assertEquals("[TUTORIAL, OVERVIEW, OVERVIEW, FIRST DEAL, BIDDING, THE PLAY, YOUR TURN, THE PLAY, TRUMP, MARRIAGE, ROUND OVER]", titles.toString());
        DialogActivity.TrickController play = (DialogActivity.TrickController) tutorial.cardSlots;
        assertEquals(8, play.trickCount);
        assertEquals(28, play.partnerPoints + play.opponentPoints);
        assertEquals(22, tutorial.roundState.contractPoints);      // partner's marriage raised Right's bid
        Host.tap("Repeat");
        assertTrue(tutorial.isFinishing());
        assertEquals(DialogActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuLeavesAtTheEnd() {
        DialogActivity tutorial = tutorial();
        until(tutorial, "BIDDING");
        Host.tap("CONTINUE");
        new TutorialDismissListener(tutorial).onDismiss(null);
        Host.idle(2100);
        assertEquals("WELL DONE!", title());
        Host.tap("Menu");
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void trickWinnerTrumpAndMarriage() {
        DialogActivity tutorial = tutorial();
        until(tutorial, "YOUR TURN");
        Host.tap("OK");
        DialogActivity.TrickController play = (DialogActivity.TrickController) tutorial.cardSlots;
        tutorial.handler.removeCallbacksAndMessages(null);

        play.trickCards = new int[]{24, 19, 21, 22};       // clubs led: the jack takes it
        play.leadSuit = 3;
        new TrickResultDismissListener(play).onDismiss(null);
        assertEquals(1, play.winnerSeat);
        assertEquals(5, play.partnerPoints);

        tutorial.dealer.rightHand = new int[]{16, 15, 2, 0, 0, 0, 0, 0};
        play.phase = 2;
        play.position = 1;
        play.leadSuit = 4;                                   // a spade led: right has none
        assertTrue(play.canAskTrump(2));
        play.askTrump(2);
        assertEquals("TRUMP", title());
        assertEquals(1, play.trickMode);
        assertFalse(play.canPlay(2, 2));                    // who asked plays a trump
        assertEquals(3, play.marriage);                      // partner holds hK and hQ: Right's bid goes up
        assertEquals(22, play.savedMode);
        play.trickCards = new int[]{26, 2, 31, 30};          // a diamond thrown: the s9, above the sA, takes it
        new TrickResultDismissListener(play).onDismiss(null);
        assertEquals(3, play.winnerSeat);
        assertEquals(22, tutorial.roundState.contractPoints);
        play.trickCards = new int[]{26, 13, 31, 30};         // the h10, a trump, takes it
        play.leadSuit = 4;
        new TrickResultDismissListener(play).onDismiss(null);
        assertEquals(2, play.winnerSeat);
    }
}
