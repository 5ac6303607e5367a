package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.game.BotRoster;
import app.game.PlayerInfo;

import com.google.android.gms.games.Games;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Before
    public void device() {
        System.clearProperty("google.account");
        Host.install();
    }

    @After
    public void settings() {
        System.clearProperty("facebook.user");
        System.clearProperty("google.account");
    }

    /** Another phone's player, signed in with Facebook: its profile in the database, with its photo's address. */
    static void other(String id, String name, String status) {
        PlayerInfo player = new PlayerInfo(name);
        player.id = id;
        player.status = status;
        player.photoUrl = "https://graph.facebook.example/" + id + "/picture";
        FirebaseDatabase.getInstance().getReference("/player_profiles/" + id).setValue(player);
    }

    static Object read(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onCancelled(DatabaseError error) {
            }

            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }
        });
        Host.idle(50);
        return value.get();
    }

    /** The menu's MULTIPLAYER for Ann (Facebook id 101), signed in with Facebook. */
    static MultiplayerActivity screen() {
        Host.menu(System.getProperty("google.account") == null ? new String[]{"OK"} : new String[0]);   // the failed Play Games sign-in, if no account
        Host.prefs(R.string.statisticsdata).edit().putInt("Level", 5).commit();
        System.setProperty("facebook.user", "Ann:101");
        camen menu = (camen) Host.start(new Intent(Host.app(), camen.class));
        Host.click(Host.viewWithText(menu, "MULTIPLAYER"));
        SignInActivity signIn = (SignInActivity) Host.follow(menu);
        MultiplayerActivity screen = (MultiplayerActivity) Host.reached.get(Host.reached.size() - 2);
        Host.click(Host.viewWithText(signIn, "SIGN IN WITH FACEBOOK"));
        Host.idle(500);
        shadowOf(screen).receiveResult(new Intent(screen, SignInActivity.class), shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        Host.idle(200);
        return screen;
    }

    static String name(ListView list, int position) {
        return ((PlayerInfo) list.getAdapter().getItem(position)).name;
    }

    @Test
    public void friendsAreListedPlayingThenOnlineThenOffline() {
        other("201", "Bob", "ONLINE");
        other("202", "Cid", "PLAYING");
        other("203", "Dee", "OFFLINE");
        for (String id : new String[]{"201", "202", "203"}) FirebaseDatabase.getInstance().getReference("/friendsdata/101/friends").push().setValue(id);
        MultiplayerActivity screen = screen();
        ListView friends = screen.findViewById(R.id.friendslist);
        assertEquals(3, friends.getAdapter().getCount());
        assertEquals("Cid Bob Dee", name(friends, 0) + " " + name(friends, 1) + " " + name(friends, 2));
    }

    @Test
    public void aFriendRequestIsSentFromAPlayersProfileInAGame() {
        other("202", "Cid", "PLAYING");
        MultiplayerActivity screen = screen();
        BotRoster roster = new BotRoster(MultiplayerActivity.currentUser);
        PlayerInfo cid = new PlayerInfo("Cid");
        cid.id = "202";
        roster.user2 = cid;
        MultiplayerActivity.roomRef = FirebaseDatabase.getInstance().getReference("/private_games_new/777");
        MultiplayerActivity.roomRef.child("players").setValue(roster);
        MultiplayerActivity.roomRef.child("players").addValueEventListener(screen.playersListener);
        Host.idle(200);
        screen.findViewById(R.id.avatar1).performClick();     // seat 2, to this player's right
        TextView request = Host.popup().getContentView().findViewById(R.id.invite);
        assertEquals("SEND FRIEND REQUEST", request.getText().toString());
        request.performClick();
        Host.idle(200);
        assertEquals("202", read("/friendsdata/101/sent/202"));
        assertEquals("101", read("/friendsdata/202/requests/101"));
        assertEquals("REQUEST SENT", request.getText().toString());
    }

    @Test
    public void requestsAreAcceptedOrDeclined() {
        other("204", "Eve", "ONLINE");
        other("205", "Fay", "ONLINE");
        FirebaseDatabase.getInstance().getReference("/friendsdata/101/requests/204").setValue("204");
        FirebaseDatabase.getInstance().getReference("/friendsdata/101/requests/205").setValue("205");
        MultiplayerActivity screen = screen();
        ListView requests = screen.findViewById(R.id.requestslist);
        assertEquals(2, requests.getAdapter().getCount());
        for (String answer : new String[]{"ACCEPT REQUEST", "DECLINE"}) {
            String asked = ((PlayerInfo) requests.getAdapter().getItem(0)).id;
            requests.performItemClick(requests.getAdapter().getView(0, null, requests), 0, 0);
            android.view.View popup = Host.popup().getContentView();
            ((TextView) popup.findViewById(answer.equals("DECLINE") ? R.id.invite2 : R.id.invite)).performClick();
            Host.idle(200);
            assertNull(read("/friendsdata/101/requests/" + asked));
            requests = screen.findViewById(R.id.requestslist);
        }
        String accepted = read("/friendsdata/101/friends").toString();
        String declined = accepted.contains("204") ? "205" : "204";
        assertTrue(read("/friendsdata/" + (declined.equals("205") ? "204" : "205") + "/friends").toString().contains("101"));
        assertNull(read("/friendsdata/" + declined + "/friends"));
    }

    @Test
    public void aFriendIsInvitedAndAnInviteIsJoined() {
        other("201", "Bob", "ONLINE");
        FirebaseDatabase.getInstance().getReference("/friendsdata/101/friends").push().setValue("201");
        MultiplayerActivity screen = screen();
        Host.click(Host.viewWithText(screen, "NEW GAME"));
        Host.idle(500);
        ListView friends = screen.findViewById(R.id.friendslist);
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        Host.popup().getContentView().findViewById(R.id.invite).performClick();
        Host.idle(200);
        PlayerInfo invite = (PlayerInfo) CustomClassMapper.convertToCustomClass(read("/invites/201/101"), PlayerInfo.class);
        assertEquals(MultiplayerActivity.roomRef.getKey(), invite.roomNo);

        screen.onBackPressed();                              // out of that room, Bob's invite comes in
        BotRoster bobs = new BotRoster(MultiplayerActivity.currentUser);
        PlayerInfo bob = new PlayerInfo("Bob");
        bob.id = "201";
        bobs.user1 = bob;
        FirebaseDatabase.getInstance().getReference("/private_games_new/888/players").setValue(bobs);
        PlayerInfo from = new PlayerInfo(bob, "888", "PLAYING");
        FirebaseDatabase.getInstance().getReference("/invites/101/201").setValue(from);
        Host.idle(200);
        assertEquals("INVITE", String.valueOf(shadowOf((android.app.AlertDialog) Host.dialog()).getTitle()));
        Host.tap("JOIN");
        Host.idle(300);
        assertEquals("888", MultiplayerActivity.roomRef.getKey());
        assertEquals("101", MultiplayerActivity.currentGame.user2.id);
    }

    @Test
    public void tenFriendsMakeAFriendlyGamer() {
        System.setProperty("google.account", "ann@example.com");
        for (int i = 0; i < 10; i++) {
            other("30" + i, "F" + i, "ONLINE");
            FirebaseDatabase.getInstance().getReference("/friendsdata/101/friends").push().setValue("30" + i);
        }
        screen();
        assertTrue(Games.achievements.get("ann@example.com").contains("achievement_friendly_gamer"));
    }
}
