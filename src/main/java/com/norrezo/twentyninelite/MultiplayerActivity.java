package com.norrezo.twentyninelite;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.BillingManager;
import app.game.BotRoster;
import app.game.ConnectionListener;
import app.game.ConsumeTouchListener;
import app.game.EditorActionHandler;
import app.game.FriendsList;
import app.game.GameController;
import app.game.GameJoinCallback;
import app.game.GameStartTransaction;
import app.game.MultiplayerBillingCallback;
import app.game.NewGameAnimator;
import app.game.PlayerInfo;
import app.game.RewardAdManager;
import app.game.RoomJoiner;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.ChildEventRegistration;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

// The online multiplayer screen: the room's table, played by a GameController on the room's data.
public class MultiplayerActivity extends androidx.appcompat.app.AppCompatActivity {

    public static PlayerInfo currentUser;
    public static DatabaseReference roomRef;
    public static BotRoster currentGame;
    public static boolean isForeground;
    public static final int SIGN_IN = 4321;

    public GameController game;
    public BillingManager billing;
    public RewardAdManager rewardAds;
    public CountDownTimer turnTimer;
    public final Map<DatabaseReference, ValueEventListener> joinListeners = new HashMap<>();
    public FriendsList friendsList;
    public ValueEventListener connectionListener;
    public ChildEventListener inviteListener;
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
    public ValueEventListener playersListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            BotRoster roster = dataSnapshot.getValue(BotRoster.class);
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

            StringBuilder players = new StringBuilder("ROOM " + roomRef.getKey());
            for (PlayerInfo player : new PlayerInfo[]{roster.user1, roster.user2, roster.user3, roster.user4}) {
                players.append('\n').append(player.id == null ? player.name + " (bot)" : player.name);
            }
            ((TextView) findViewById(R.id.lobbyplayers)).setText(players.toString());
        }
    };

    // this player's seat: a seat taken by someone else (a bot, after three timed-out moves) leaves the room
    public ValueEventListener kickListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            PlayerInfo seat = dataSnapshot.getValue(PlayerInfo.class);
            if (roomRef != null && (seat == null || !currentUser.isSamePlayer(seat))) {
                Toast.makeText(MultiplayerActivity.this, "You are no longer in this room", Toast.LENGTH_LONG).show();
                leaveRoom();
            }
        }
    };

    // the room's chat: its messages in the order they were sent
    public ValueEventListener chatListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            StringBuilder log = new StringBuilder();
            if (dataSnapshot.getValue() instanceof Map) {
                for (Object message : new TreeMap<>((Map<?, ?>) dataSnapshot.getValue()).values()) {
                    log.append(message).append('\n');
                }
            }
            ((TextView) findViewById(R.id.chatlog)).setText(log.toString().trim());
        }
    };

    // the seat of the user in the room: user k sits at serials[k - 1]
    public int seatOf(BotRoster roster, PlayerInfo user) {
        PlayerInfo[] users = {roster.user1, roster.user2, roster.user3, roster.user4};
        String[] serials = splitBracketList(this, roster.serials);
        for (int k = 0; k < 4; k++) {
            if (users[k] != null && user != null && user.id != null && user.id.equals(users[k].id)) {
                return Integer.parseInt(serials[k]);
            }
        }
        return 1;
    }

    // Consumes the touch event (the progress overlay takes every touch).
    public static boolean consumeTouchEvent(View view, MotionEvent event) {
        return true;
    }

    // Slides the layout of a text input back into place once the keyboard's done action is used.
    public static boolean hideLayoutOnDone(ConstraintLayout layout, TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            layout.animate().translationY(0).setDuration(1500);
        }
        return false;
    }

    // "[1, 0, 3]" as its items
    public static String[] splitBracketList(MultiplayerActivity activity, String list) {
        return list.substring(1, list.length() - 1).replaceAll(" ", "").split(",");
    }

    public void showProgressMessage(String message) {
        View progress = findViewById(R.id.progressbar);
        progress.setVisibility(View.VISIBLE);
        progress.setOnTouchListener(ConsumeTouchListener.instance);
        ((TextView) findViewById(R.id.progressmessage)).setText(message);
    }

    public void hideProgress() {
        findViewById(R.id.progressbar).setVisibility(View.GONE);
    }

    // the player's profile and status (ONLINE, or PLAYING in a room) for the friends
    public void updatePresence() {
        FirebaseDatabase.getInstance().getReference("/player_profiles/" + currentUser.id).setValue(currentUser);
    }

    // a new room: a free room number, this player in its first seat
    public void createGame(boolean animate) {
        showProgressMessage("C R E A T I N G . . .");
        if (animate) {
            ConstraintLayout setup = findViewById(R.id.setup);
            ImageView origin = new ImageView(this);
            ImageView[] cards = new ImageView[5];
            for (int i = 0; i < 5; i++) {
                cards[i] = new ImageView(this);
                cards[i].setImageDrawable(getDrawable(R.drawable.cardback3));
                cards[i].setVisibility(View.INVISIBLE);
                setup.addView(cards[i], 40, 56);
                cards[i].setX(findViewById(R.id.textViewNewGame).getX() + i * 20);
            }
            setup.post(new NewGameAnimator(this, cards[0], origin, cards[1], cards[2], cards[3], cards[4], setup));
        }
        String room = Integer.toString(10000 + new Random().nextInt(90000));
        FirebaseDatabase.getInstance().getReference("/private_games_new/" + room).child("players").runTransaction(new GameJoinCallback(this, room), false);
    }

    public void showLobby() {
        findViewById(R.id.lobby).setVisibility(View.VISIBLE);
        findViewById(R.id.lobbycontinue).setOnClickListener(view -> roomRef.child("gamedata").runTransaction(new GameStartTransaction(this), false));
    }

    public void setupChatInput() {
        EditText input = findViewById(R.id.chatinput);
        input.setOnEditorActionListener(new EditorActionHandler(findViewById(R.id.lobby)));
        findViewById(R.id.chatsend).setOnClickListener(view -> {
            String message = input.getText().toString().trim();
            if (!message.isEmpty()) {
                roomRef.child("chat").push().setValue(currentUser.name + ": " + message);
                input.setText("");
            }
        });
    }

    // the billing service is ready: the purchases, and the banner unless ads were removed
    public void reloadAds(boolean connected) {
        if (connected) {
            billing.restorePurchases();
            billing.querySkuDetails();
        }
        rewardAds.loadBanner((AdView) findViewById(R.id.adView));
    }

    // a signed-in player's friends (a guest has none), and the invites of friends to their rooms
    public void showFriends() {
        friendsList = new FriendsList(this);

        DatabaseReference invites = FirebaseDatabase.getInstance().getReference("/invites/" + currentUser.id);
        invites.addEventRegistration(new ChildEventRegistration(invites.repo, inviteListener = new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                PlayerInfo friend = dataSnapshot.getValue(PlayerInfo.class);
                if (friend == null || friend.roomNo == null) {
                    return;
                }
                invites.child(dataSnapshot.getKey()).removeValue();

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MultiplayerActivity.this);
                builder.P.mTitle = "INVITE";
                builder.P.mMessage = friend.name + " invites you to play in room " + friend.roomNo + ".";
                builder.P.mPositiveButtonText = "JOIN";
                builder.P.mPositiveButtonListener = (dialog, which) -> {
                    if (roomRef == null) {
                        findViewById(R.id.constraintLayout7).performClick();
                        ((EditText) findViewById(R.id.joinRoomNo)).setText(friend.roomNo);
                        findViewById(R.id.joinok).performClick();
                    }
                };
                builder.P.mNegativeButtonText = "CANCEL";
                builder.show();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }
        }, invites.getSpec()));
    }

    // leaves the room for the setup screen
    public void leaveRoom() {
        for (Map.Entry<DatabaseReference, ValueEventListener> listener : joinListeners.entrySet()) {
            listener.getKey().removeEventListener(listener.getValue());
        }
        joinListeners.clear();
        if (roomRef != null) {
            roomRef.child("players").removeEventListener(playersListener);
        }
        roomRef = null;
        if (game != null) {
            game.handler.removeCallbacksAndMessages(null);
            clockHandler.removeCallbacks(clock);
            game = null;
        }
        currentUser = new PlayerInfo(currentUser, null, "ONLINE");
        updatePresence();
        findViewById(R.id.game).setVisibility(View.GONE);
        findViewById(R.id.setup).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplayer);

        rewardAds = new RewardAdManager(this, getString(R.string.interstiatialad));
        billing = new BillingManager(this);
        billing.callback = new MultiplayerBillingCallback(this);

        findViewById(R.id.textViewNewGame).setOnClickListener(view -> createGame(true));
        findViewById(R.id.constraintLayout7).setOnClickListener(view -> findViewById(R.id.joinlayout).setVisibility(View.VISIBLE));
        findViewById(R.id.joinok).setOnClickListener(view -> {
            String room = ((EditText) findViewById(R.id.joinRoomNo)).getText().toString().trim();
            if (!room.isEmpty()) {
                findViewById(R.id.joinlayout).setVisibility(View.GONE);
                roomRef = FirebaseDatabase.getInstance().getReference("/private_games_new/" + room);
                roomRef.addListenerForSingleValueEvent(new RoomJoiner(this, findViewById(R.id.textView13), view));
            }
        });
        findViewById(R.id.hidefriendslist).setOnClickListener(view -> ((View) view.getParent()).setVisibility(View.GONE));

        // a player signs in first
        if (currentUser == null) {
            startActivityForResult(new Intent(this, SignInActivity.class), SIGN_IN);
        } else {
            currentUser = new PlayerInfo(currentUser, null, "ONLINE");
            showFriends();
        }

        connectionListener = FirebaseDatabase.getInstance().getReference(".info/connected").addValueEventListener(new ConnectionListener(this));

        if (roomRef != null) {
            roomRef.child("players").addValueEventListener(playersListener);
        }
    }

    @Override
    public void onBackPressed() {
        if (roomRef != null) {
            leaveRoom();
        } else {
            finish();
        }
    }

    // the signed-in player (USER), or the reason there is none (RESULT), which leaves the screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN) {
            if (resultCode == RESULT_OK && data != null) {
                currentUser = (PlayerInfo) data.getSerializableExtra("USER");
                updatePresence();
                showFriends();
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
        // the screen's listeners and its game's moves go with it
        FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(connectionListener);
        if (inviteListener != null) {
            FirebaseDatabase.getInstance().getReference("/invites/" + currentUser.id).removeEventListener(inviteListener);
        }
        for (Map.Entry<DatabaseReference, ValueEventListener> listener : joinListeners.entrySet()) {
            listener.getKey().removeEventListener(listener.getValue());
        }
        if (roomRef != null) {
            roomRef.child("players").removeEventListener(playersListener);
        }
        if (game != null) {
            game.handler.removeCallbacksAndMessages(null);
            game.gameClient.removeEventListener(game.lobbyListener);
            game.archiveQuery.removeEventListener(game.gameListener);
        }
        // the player has left the multiplayer screen: their friends see them OFFLINE
        if (currentUser != null) {
            currentUser = new PlayerInfo(currentUser, null, "OFFLINE");
            updatePresence();
        }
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
