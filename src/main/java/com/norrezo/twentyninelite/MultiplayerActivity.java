package com.norrezo.twentyninelite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.game.BotRoster;
import app.game.GameController;
import app.game.PlayerInfo;

import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.v;

// The online multiplayer screen: the room's table, played by a GameController on the room's data.
public class MultiplayerActivity extends b.b.k.h {

    public static PlayerInfo currentUser;
    public static g_2 roomRef;
    public static BotRoster currentGame;
    public static boolean isForeground;
    public static final int SIGN_IN = 4321;

    public GameController game;
    public final Handler clockHandler = new Handler(Looper.getMainLooper());

    // the shared clock: every move carries it, and each client times its moves from it
    public final Runnable clock = new Runnable() {
        @Override
        public void run() {
            game.dealer = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
            clockHandler.postDelayed(this, 100);
        }
    };

    // the room's players: the table is set once this player has a seat
    public v playersListener = new v() {
        @Override
        public void a(d_2 databaseError) {
        }

        @Override
        public void b(c_2 dataSnapshot) {
            BotRoster roster = dataSnapshot.d(BotRoster.class);
            if (roster == null) {
                return;
            }
            currentGame = roster;

            if (game == null) {
                game = new GameController(MultiplayerActivity.this, roomRef);
                game.localPlayer = currentUser;
                game.currentSeat = seatOf(roster, currentUser);
                game.dealer = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                clockHandler.post(clock);
            }
            game.game = roster;
        }
    };

    // the seat of the user in the room: user k sits at serials[k - 1]
    public static int seatOf(BotRoster roster, PlayerInfo user) {
        PlayerInfo[] users = {roster.user1, roster.user2, roster.user3, roster.user4};
        String[] serials = roster.serials.substring(1, roster.serials.length() - 1).replaceAll(" ", "").split(",");
        for (int k = 0; k < 4; k++) {
            if (users[k] != null && user != null && user.id != null && user.id.equals(users[k].id)) {
                return Integer.parseInt(serials[k]);
            }
        }
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplayer);

        // a player signs in first
        if (currentUser == null) {
            startActivityForResult(new Intent(this, SignInActivity.class), SIGN_IN);
        }

        if (roomRef != null) {
            roomRef.i("players").d(playersListener);
        }
    }

    // the signed-in player (USER), or the reason there is none (RESULT), which leaves the screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN) {
            if (resultCode == RESULT_OK && data != null) {
                currentUser = (PlayerInfo) data.getSerializableExtra("USER");
            } else {
                if (data != null && data.getStringExtra("RESULT") != null) {
                    Toast.makeText(this, data.getStringExtra("RESULT"), Toast.LENGTH_LONG).show();
                }
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clockHandler.removeCallbacks(clock);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }
}
