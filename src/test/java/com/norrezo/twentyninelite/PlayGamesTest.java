package com.norrezo.twentyninelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import app.games.internal.BinderBundle;
import app.games.internal.GamesClientImpl;
import app.games.internal.data.PlayerColumns;
import app.games.internal.data.PlayerGameInfo;
import app.games.model.FriendsListVisibilityEntity;
import app.games.model.FriendsListVisibilityRef;
import app.games.model.GameEntityCreator;
import app.games.model.GameProfileEntity;
import app.games.model.PlayerEntityCreator;
import app.games.model.ScoreSummary;
import app.games.model.TimeRange;
import app.grid.ByteGrid;
import app.shared.ipc.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.SetGravityForPopupsCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    @Before
    public void device() {
        System.clearProperty("google.account");
        Host.install();
    }

    /** Writes the value to a parcel and reads it back with the creator. */
    static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void eachEntityIsReadBackByItsCreator() throws Exception {
        Uri uri = Uri.parse("https://example.com/a.png");
        GameEntity game = new GameEntity("app", "Twenty Nine", "Card", "Board", "29", "Norrezo", uri, null, uri, true, false,
                "com.norrezo", 1, 12, 2, false, true, "icon", "hires", null, true, false, true, "#ffffff", true);
        assertEquals(game, roundTrip(game, new GameEntityCreator()));

        TimeRange level = new TimeRange(1500, 99, new ScoreSummary(3, 1000, 2000), new ScoreSummary(4, 2000, 4000));
        PlayerEntity player = new PlayerEntity("p1", "Ann", uri, null, 7L, 1, 8L, "icon", null, "Ace",
                new PlayerGameInfo("app", "Twenty Nine"), level, true, false, "ann", "Ann B", uri, "land", null, "port", 42L,
                new GameProfileEntity(2, "friend", "plays often", "Ann"), new FriendsListVisibilityEntity(3));
        assertEquals(player, roundTrip(player, new PlayerEntityCreator()));

        // a row of the service's data, written in its entity's format
        PlayerColumns columns = new PlayerColumns();
        DataHolder data = new DataHolder(new String[]{columns.visibilityColumn}, new Object[][]{{1}, {2}});
        FriendsListVisibilityRef row = new FriendsListVisibilityRef(data, 1, columns);
        assertEquals(new FriendsListVisibilityEntity(2), roundTrip(row, FriendsListVisibilityEntity.CREATOR));

        // the popup position the service asks the client for (IGamesClient 1001)
        GamesClientImpl client = new GamesClientImpl();
        Bundle position = new Bundle();
        position.putInt("popupLocationInfo.gravity", 48);
        Binder window = new Binder();
        client.binderBundle = new BinderBundle(position, window);
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        request.writeInterfaceToken("com.google.android.gms.games.internal.IGamesClient");
        client.transact(1001, request, reply, 0);
        reply.readException();
        BinderBundle read = ParcelHelper.readTypedParcelable(reply, BinderBundle.CREATOR);
        assertEquals(48, read.bundle.getInt("popupLocationInfo.gravity"));
        assertSame(window, read.binder);
    }

    @Test
    public void theAppsScoresReachTheServiceAndItsLeaderboards() {
        System.setProperty("google.account", "player@example.com");
        camen menu = Host.menu();        // the splash submits the trophies and level
        assertEquals(Long.valueOf(1), Games.scores.get("player@example.com").get("leaderboard_xp"));
        Host.click(menu.findViewById(R.id.leaderboard));
        Intent leaderboards = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(LeaderboardsClient.SHOW_LEADERBOARDS, leaderboards.getAction());
        assertEquals(0, leaderboards.getLongExtra("leaderboard_trophy", -1));
        assertEquals(1, leaderboards.getLongExtra("leaderboard_xp", -1));
    }

    @Test
    public void thePopupPositionFollowsTheView() {
        System.setProperty("google.account", "player@example.com");
        camen menu = Host.menu();
        View view = menu.findViewById(R.id.menu);
        GamesClient games = Games.getGamesClient(menu, GoogleSignIn.getLastSignedInAccount(menu));
        games.runTaskApiCall(1, new SetGravityForPopupsCall(48));          // as Quick Play sets the pop-ups' gravity
        games.setViewForPopups(view);
        Bundle sent = Games.popups.get("player@example.com");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertEquals(48, sent.getInt("popupLocationInfo.gravity"));
        assertEquals(at[0], sent.getInt("popupLocationInfo.left"));
        assertEquals(at[1] + view.getHeight(), sent.getInt("popupLocationInfo.bottom"));
        assertEquals(at[0] + view.getWidth(), sent.getInt("popupLocationInfo.right"));
        ((ViewGroup) view.getParent()).removeView(view);      // the view leaves its window: the pop-ups have no place
        assertNull(Games.popups.get("player@example.com"));
    }

    @Test
    public void aByteGridSetsFlagsReadsAndPrintsItsCells() {
        ByteGrid grid = new ByteGrid(3, 2);
        grid.setCell(0, 0, 1);
        grid.setCell(2, 1, 7);
        grid.setCellFlag(1, 1, true);
        grid.setCellFlag(0, 0, false);
        assertEquals(7, grid.getCell(2, 1));
        assertEquals(1, grid.getCell(1, 1));
        assertEquals(" 0 0 0\n 0 1  \n", grid.toString());
    }
}
