package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.game.PlayerInfo;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    MultiplayerActivity multiplayer;
    SignInActivity signIn;
    Intent asked;

    @Before
    public void device() {
        System.clearProperty("google.account");
        System.clearProperty("facebook.user");
        Host.install();
    }

    @After
    public void settings() {
        System.clearProperty("facebook.user");
        System.clearProperty("database.app_version");
    }

    /** The multiplayer screen with no player yet: it asks for a sign-in. */
    void open() {
        multiplayer = (MultiplayerActivity) Host.start(new Intent(Host.app(), MultiplayerActivity.class));
        asked = shadowOf(multiplayer).peekNextStartedActivityForResult().intent;
        signIn = (SignInActivity) Host.follow(multiplayer);
        Host.idle(100);
    }

    /** What the sign-in hands back to the multiplayer screen when it finishes. */
    void handBack() {
        Host.idle(500);
        assertTrue(signIn.isFinishing());
        shadowOf(multiplayer).receiveResult(asked, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        Host.idle(100);
    }

    @Test
    public void aGuestNamesHimselfAndPlays() {
        open();
        Host.click(Host.viewWithText(signIn, "PLAY AS GUEST"));
        Host.tap("Continue");
        assertTrue(((DefaultFirebaseUser) FirebaseAuth.getInstance().currentUser).isAnonymous());
        View nameEditor = signIn.findViewById(R.id.sname);
        assertEquals(View.VISIBLE, nameEditor.getVisibility());
        Host.click(signIn.findViewById(R.id.ok));                    // no name: refused
        assertEquals(View.VISIBLE, nameEditor.getVisibility());
        ((EditText) signIn.findViewById(R.id.editText2)).setText("Ann");
        Host.click(signIn.findViewById(R.id.ok));
        handBack();
        assertEquals("Ann", MultiplayerActivity.currentUser.name);
        assertEquals(((DefaultFirebaseUser) FirebaseAuth.getInstance().currentUser).userInfo.uid, MultiplayerActivity.currentUser.id);
        assertEquals("ONLINE", MultiplayerActivity.currentUser.status);
        assertTrue(!multiplayer.isFinishing());
    }

    @Test
    public void aFacebookUserSignsInWithHisProfile() {
        System.setProperty("facebook.user", "Bob Lee:777");
        open();
        Host.click(Host.viewWithText(signIn, "SIGN IN WITH FACEBOOK"));
        handBack();
        PlayerInfo bob = MultiplayerActivity.currentUser;
        assertEquals("777", bob.id);
        assertEquals("Bob Lee", bob.name);
        assertTrue(bob.photoUrl.contains("777"));
        assertTrue(!FirebaseAuth.getInstance().currentUser.isAnonymous());
    }

    @Test
    public void aSignedInPlayerGoesStraightOn() {
        DefaultFirebaseUser guest = new DefaultFirebaseUser("g1", "Cat", true);
        FirebaseAuth.getInstance().currentUser = guest;
        open();
        handBack();
        assertEquals("Cat", MultiplayerActivity.currentUser.name);
        assertEquals("g1", MultiplayerActivity.currentUser.id);
    }

    @Test
    public void aNewerVersionIsRequired() {
        System.setProperty("database.app_version", "43");
        Host.install();
        FirebaseAuth.getInstance().currentUser = new DefaultFirebaseUser("g1", "Cat", true);
        open();
        assertEquals("UPDATE REQUIRED", String.valueOf(shadowOf((android.app.AlertDialog) Host.dialog()).getTitle()));
        Host.tap("Go Back");
        handBack();
        assertTrue(multiplayer.isFinishing());
        assertEquals("UPDATE CANCELLED!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCancelsTheSignIn() {
        open();
        signIn.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).getResultCode());
        handBack();
        assertEquals("SIGN IN CANCELLED", ShadowToast.getTextOfLatestToast());
        assertTrue(multiplayer.isFinishing());
    }
}
