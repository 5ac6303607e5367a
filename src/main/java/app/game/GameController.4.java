package app.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.a.c.a.a_2;
import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.g_2;
import c.d.c.m.m;
import c.d.c.m.q;
import c.d.c.m.t;
import c.d.c.m.u;

import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

import java.util.ArrayList;
import java.util.Arrays;

public class GameController {

    public Activity activity;
    public Bidding bidding;

    public int dealer = 0;
    public BotRoster game;
    public Trick bidState;

    public PlayerInfo localPlayer;
    public int cardDelay = 0;
    public final Handler handler = new Handler();

    public boolean localMode = true;
    public int[] callCounts = new int[4];
    public String pendingStage = "";
    public ArrayList<Runnable> pendingActions = new ArrayList<>();
    public int currentSeat;

    public int gameModeA = 0, gameModeB = 0, currentPlayer = 1;
    public MediaPlayer applausePlayer;

    public SettingsStore settings;

    public g_2 gameClient, archiveRef;
    public q archiveQuery;

    public Drawable[] trumpIcons, cardDrawables;

    public final void sendSingleHandData(int seat, int mode) {
        if (!localMode) {
            gameClient.m(new t() {
                public void a(d_2 gameData, boolean success, c_2 snapshot) {
                    if (success && snapshot != null && snapshot.c() != null) {
                        archiveRef.k().n(snapshot.c());
                        if (seat != currentSeat && !isBot(seat)) {
                            callCounts[seat - 1]++;
                            if (callCounts[seat - 1] == 3) {
                                replaceWithBot(seat);
                            }
                        }
                    }
                }

                public u b(m data) {
                    if (data.b() != null) {
                        GameState state = (GameState) a_2.y(data, GameState.class);
                        if (state != null) {
                            if (state.gameStage.equals("SINGLEHANDDATA")) {
                                String[] parts = splitGameData(state.gameDataStr);
                                if (Integer.parseInt(parts[4]) != 0) return e_2.c();
                                int[] seats = new int[]{
                                        Integer.parseInt(parts[0]),
                                        Integer.parseInt(parts[1]),
                                        Integer.parseInt(parts[2]),
                                        Integer.parseInt(parts[3])
                                };
                                if (seats[0] == seat || seats[1] == seat || seats[2] == seat || seats[3] == seat) return e_2.c();
                                if (seats[0] == 0) seats[0] = seat;
                                else if (seats[1] == 0) seats[1] = seat;
                                else if (seats[2] == 0) seats[2] = seat;
                                else if (seats[3] == 0) seats[3] = seat;
                                else return e_2.c();
                                data.c(new GameState("SINGLEHANDDATA", Arrays.toString(new int[]{seats[0], seats[1], seats[2], seats[3], mode}), dealer));
                            } else if ((bidState.doubled == 0 && state.gameStage.equals("DOUBLEDATA")) || (bidState.redoubled == 0 && state.gameStage.equals("REDOUBLEDATA")) || state.gameStage.equals("FULLSETDATA") || (bidState.trump == 5 && state.gameStage.equals("SEVENTHDATA"))) {
                                int[] values = {seat, 0, 0, 0, mode};
                                data.c(new GameState("SINGLEHANDDATA", Arrays.toString(values), dealer));
                            } else return e_2.c();
                        }
                    }
                    return new u(true, data.a(), null);
                }
            }, false);
        } else {
            if (!pendingStage.equals("SINGLEHANDDATA")) {
                pendingActions = new ArrayList<>();
            }
            pendingStage = "SINGLEHANDDATA";
            pendingActions.add(new SingleHandTask(this, seat, mode));
        }
    }

    public final void sendTrumpInfo() {
        GameState data = new GameState("TRUMPINFO", Integer.toString(bidState.trump), dealer);
        if (!localMode) {
            gameClient.m(new CallDataFilter(this, data), false);
        } else {
            pendingStage = "TRUMPINFO";
            pendingActions = new ArrayList<>();
            pendingActions.add(new CallDataTask(this, data));
        }
    }

    public final void clearTable() {
        ((TextView) activity.findViewById(R.id.showinfo)).setVisibility(View.GONE);
    }

    public final void showCards(int count) {
        int[] cards = new int[count == 1 ? 4 : 8];
        System.arraycopy(getHand(currentSeat), 0, cards, 0, cards.length);
        ImageView[] views = new ImageView[]{activity.findViewById(R.id.card1), activity.findViewById(R.id.card2), activity.findViewById(R.id.card3), activity.findViewById(R.id.card4), activity.findViewById(R.id.card5), activity.findViewById(R.id.card6), activity.findViewById(R.id.card7), activity.findViewById(R.id.card8)};
        int[] sorted = TileRules.sortDescending(cards);
        for (int i = 0; i < sorted.length; i++) {
            for (int j = 0; j < cards.length; j++) {
                if (sorted[i] == cards[j] && cards[j] != 0) {
                    views[i].setVisibility(View.VISIBLE);
                    views[i].setImageDrawable(cardDrawables[cards[j] - 1]);
                }
            }
        }
    }

    public final boolean isInCurrentTeam(PlayerInfo player) {
        int teammate = (bidding.bidWinner == 1) ? 3 : (bidding.bidWinner == 2) ? 4 : (bidding.bidWinner == 3) ? 1 : 2;
        return player.isSamePlayer(getPlayer(bidding.bidWinner)) || player.isSamePlayer(getPlayer(teammate));
    }

    public PlayerInfo getPlayer(int seat) {
        PlayerInfo[] allPlayers = new PlayerInfo[4];
        allPlayers[0] = game.user1;
        allPlayers[1] = game.user2;
        allPlayers[2] = game.user3;
        allPlayers[3] = game.user4;

        String raw = game.serials.substring(1, game.serials.length() - 1).replaceAll(" ", "");
        String[] parts = raw.split(",");
        int[] s = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])};

        allPlayers[s[0] - 1] = game.user1;
        allPlayers[s[1] - 1] = game.user2;
        allPlayers[s[2] - 1] = game.user3;
        allPlayers[s[3] - 1] = game.user4;

        return allPlayers[seat - 1];
    }

    // Seat position as seen from the local player (1 = local player)
    public int relativeSeat(int seat) {
        seat -= currentSeat;
        if (seat + 1 < 1) seat += 4;
        return seat + 1;
    }

    public final void sendSeventhData(int seat) {
        if (!localMode) {
            gameClient.m(new t() {
                public void a(d_2 gameData, boolean success, c_2 snapshot) {
                    if (success && snapshot != null && snapshot.c() != null) {
                        archiveRef.k().n(snapshot.c());
                    }
                }

                public u b(m data) {
                    if (data.b() != null) {
                        GameState state = (GameState) a_2.y(data, GameState.class);
                        if (state != null) {
                            if (!state.gameStage.equals("DOUBLEDATA") && (bidState.doubled == 0 || !state.gameStage.equals("REDOUBLEDATA")) && (bidState.redoubled == 0 || !state.gameStage.equals("FULLSETDATA")))
                                return e_2.c();
                            else
                                data.c(new GameState("SEVENTHDATA", Integer.toString(seat), dealer));
                        }
                    }
                    return new u(true, data.a(), null);
                }
            }, false);
        } else {
            pendingActions = new ArrayList<>();
            pendingStage = "SEVENTHDATA";
            pendingActions.add(new Runnable() {
                public void run() {
                    gameClient.m(new t() {
                        public void a(d_2 gameData, boolean success, c_2 snapshot) {
                            if (success && snapshot != null && snapshot.c() != null) {
                                archiveRef.k().n(snapshot.c());
                            }
                        }

                        public u b(m data) {
                            if (data.b() != null) {
                                GameState state = (GameState) a_2.y(data, GameState.class);
                                if (state != null) {
                                    if (!state.gameStage.equals("DOUBLEDATA") && (bidState.doubled == 0 || !state.gameStage.equals("REDOUBLEDATA")) && (bidState.redoubled == 0 || !state.gameStage.equals("FULLSETDATA")))
                                        return e_2.c();
                                    else
                                        data.c(new GameState("SEVENTHDATA", Integer.toString(seat), dealer));
                                }
                            }
                            return new u(true, data.a(), null);
                        }
                    }, false);
                }
            });
        }
    }

    public void animateTeamMarker() {
        int pos = (currentPlayer - 1 == 0) ? 4 : currentPlayer - 1;

        pos = relativeSeat(pos);

        TextView marker = activity.findViewById(R.id.textView120);
        ImageView avatar1 = activity.findViewById(R.id.avatar1);
        if (pos == 2) {
            marker.setVisibility(View.VISIBLE);
            marker.animate().x(avatar1.getX() - marker.getWidth() / 2f).y(avatar1.getY()).setDuration(1000);
        } else if (pos == 3) {
            marker.setVisibility(View.VISIBLE);
            ImageView avatar2 = activity.findViewById(R.id.avatar2);
            marker.animate().x(avatar2.getX() + avatar2.getWidth()).y(avatar2.getY());
        } else if (pos == 4) {
            marker.setVisibility(View.VISIBLE);
            ImageView avatar3 = activity.findViewById(R.id.avatar3);
            marker.animate().x(avatar3.getX() + avatar3.getWidth() - marker.getWidth() / 2f).y(avatar3.getY());
        } else {
            marker.setVisibility(View.INVISIBLE);
            marker.setTranslationX(0);
            marker.setTranslationY(0);
        }
    }

    public final boolean isBot(int seat) {
        String raw = game.serials.substring(1, game.serials.length() - 1).replaceAll(" ", "");
        String[] parts = raw.split(",");
        int[] s = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])};
        PlayerInfo user1 = game.user1, user2 = game.user2, user3 = game.user3, user4 = game.user4;
        PlayerInfo[] allPlayers = new PlayerInfo[4];

        allPlayers[0] = user1;
        allPlayers[1] = user2;
        allPlayers[2] = user3;
        allPlayers[3] = user4;
        allPlayers[s[0] - 1] = user1;
        allPlayers[s[1] - 1] = user2;
        allPlayers[s[2] - 1] = user3;
        allPlayers[s[3] - 1] = user4;

        return allPlayers[seat - 1].id == null;

    }

    public final void showDoubleDialog(int type) {
        ConstraintLayout dialog = activity.findViewById(R.id.singledouble);
        dialog.setVisibility(View.VISIBLE);
        if (type == 1) {
            ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("SET DOUBLE");
            ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to set double?");
        } else if (type == 2) {
            ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("SET RE-DOUBLE");
            ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to set re-double?");
        } else if (type == 3) {
            ((TextView) activity.findViewById(R.id.singledoubletitle)).setText("  FULL SET  ");
            ((TextView) activity.findViewById(R.id.sddesc)).setText("Do you want to set full set?");
        }

        Runnable cancelTask = () -> activity.findViewById(R.id.sdcancel).performClick();
        handler.postDelayed(cancelTask, cardDelay - dealer);

        activity.findViewById(R.id.sdok).setOnClickListener(v -> {
            handler.removeCallbacks(cancelTask);
            dialog.setVisibility(View.GONE);
            if (type == 1) submitDouble(currentSeat, currentSeat);
            else if (type == 2) submitRedouble(currentSeat, currentSeat);
            else if (type == 3) submitFullSet(currentSeat, currentSeat);
        });

        activity.findViewById(R.id.sdcancel).setOnClickListener(v -> {
            handler.removeCallbacks(cancelTask);
            dialog.setVisibility(View.GONE);
            if (type == 1) submitDouble(currentSeat, 0);
            else if (type == 2) submitRedouble(currentSeat, 0);
            else if (type == 3) submitFullSet(currentSeat, 0);
        });
    }

    public void replaceWithBot(int seat) {
        PlayerInfo player = getPlayer(seat);
        if (player.isSamePlayer(game.user1)) {
            game.user1 = new PlayerInfo("Bot1");
        } else if (player.isSamePlayer(game.user2)) {
            game.user2 = new PlayerInfo("Bot2");
        } else if (player.isSamePlayer(game.user3)) {
            game.user3 = new PlayerInfo("Bot3");
        } else if (player.isSamePlayer(game.user4)) {
            game.user4 = new PlayerInfo("Bot4");
        }
        MultiplayerActivity.roomRef.i("players").n(game);
    }

    public final void updateTeamPoints(int which) {
        int points;
        ImageView cover;
        if (which == 1) {
            points = getTeamOf(currentSeat) == 1 ? gameModeA : gameModeB;
            cover = activity.findViewById(R.id.team1PointsCover);
            ImageView cards = activity.findViewById(R.id.team1PointsCards);
            if (points < 0) {
                cards.setImageDrawable(activity.getDrawable(R.drawable.s6));
                points = Math.abs(points);
            } else {
                cards.setImageDrawable(activity.getDrawable(R.drawable.h6));
            }
        } else {
            points = getTeamOf(currentSeat) == 1 ? gameModeB : gameModeA;
            cover = activity.findViewById(R.id.team2PointsCover);
            ImageView cards = activity.findViewById(R.id.team2PointsCards);
            if (points < 0) {
                cards.setImageDrawable(activity.getDrawable(R.drawable.s6));
                points = Math.abs(points);
            } else {
                cards.setImageDrawable(activity.getDrawable(R.drawable.h6));
            }
        }

        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
        if (points == 0) {
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, 0, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 5) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp38), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            int marginStart = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp8), activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(marginStart);
            cover.setLayoutParams(params);
            cover.setRotation(-40);
        } else if (points == 1) {
            int margin = (int) TypedValue.applyDimension(1, 6f, activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            int marginTop = (int) TypedValue.applyDimension(1, 4f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(margin);
            cover.setLayoutParams(params);
            cover.setRotation(-40);
        } else if (points == 2) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp18), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 4) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp35), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 6) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp54), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, marginTop, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(0);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        } else if (points == 3) {
            int marginTop = (int) TypedValue.applyDimension(1, activity.getResources().getInteger(R.integer.dp18), activity.getResources().getDisplayMetrics());
            int marginEnd = (int) TypedValue.applyDimension(1, 20f, activity.getResources().getDisplayMetrics());
            params.setMargins(0, 0, 0, marginEnd);
            params.setMarginStart(marginEnd);
            params.setMarginEnd(marginTop);
            cover.setLayoutParams(params);
            cover.setRotation(0);
        }
    }

    public final void showInfoText(String message, boolean autoClear) {
        TextView label = activity.findViewById(R.id.showinfo);
        label.setText(message);
        label.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(label, View.SCALE_X, 0, 1);
        anim.setDuration(500);
        anim.start();
        Handler timer = new Handler();
        if (autoClear) timer.postDelayed(this::clearTable, 2000);
    }
}
