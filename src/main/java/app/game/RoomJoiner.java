package app.game;

import android.view.View;
import android.widget.TextView;

import c.d.b.c.d.s.e_2;
import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.m;
import c.d.c.m.t;
import c.d.c.m.u;
import c.d.c.m.z.d1.o.a_2;

import app.support.Helpers;

import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;

public class RoomJoiner implements c.d.c.m.v {

    public final MultiplayerActivity game;
    public final TextView statusText;
    public final View buttonView;

    public RoomJoiner(MultiplayerActivity game, TextView statusText, View buttonView) {
        this.game = game;
        this.statusText = statusText;
        this.buttonView = buttonView;
    }

    @Override
    public void b(final c_2 dataSnapshot) {
        if (dataSnapshot.c()!=null){
            MultiplayerActivity.roomRef.i("players").m(new t() {
                @Override
                public void a(d_2 error, boolean committed, c_2 currentDataSnapshot) {

                    if (currentDataSnapshot!=null && committed && currentDataSnapshot.c()!=null){
                        final BotRoster newroster = a_2.b(currentDataSnapshot.a.c_4.getValue(), BotRoster.class);
                        buttonView.animate().scaleY(1).scaleX(1);
                        game.showProgressMessage("J O I N I N G . . .");
                        MultiplayerActivity.currentUser = new PlayerInfo(MultiplayerActivity.currentUser, MultiplayerActivity.roomRef.j(),"PLAYING");
                        game.updatePresence();
                        if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user1))
                        {
                            MultiplayerActivity.roomRef.i("players").i("user1").d(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.i("players").i("user1"),game.kickListener);
                        }
                        else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user2))
                        {
                            MultiplayerActivity.roomRef.i("players").i("user2").d(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.i("players").i("user2"),game.kickListener);
                        }
                        else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user3)) {
                            MultiplayerActivity.roomRef.i("players").i("user3").d(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.i("players").i("user3"), game.kickListener);
                        } else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user4)) {
                            MultiplayerActivity.roomRef.i("players").i("user4").d(game.kickListener);
                            game.joinListeners.put(MultiplayerActivity.roomRef.i("players").i("user4"), game.kickListener);
                        }
                        game.findViewById(R.id.game).setVisibility(View.VISIBLE);
                        game.findViewById(R.id.setup).setVisibility(View.GONE);
                        game.setupChatInput();
                        game.showLobby();
                        MultiplayerActivity.roomRef.i("players").d(game.playersListener);
                        MultiplayerActivity.roomRef.i("chat").d(game.chatListener);
                        game.joinListeners.put(MultiplayerActivity.roomRef.i("chat"),game.chatListener);
                        StatisticsManager manager = new StatisticsManager(game);
                        manager.loadStatistics();
                        manager.gamesPlayed++;
                        manager.saveStatistics();
                    }
                    else MultiplayerActivity.roomRef = null;
                }

                @Override
                public u b(m mutableData) {
                    if (mutableData.b()!=null && Helpers.getValue(mutableData, BotRoster.class)!=null) {
                        final BotRoster newroster = (BotRoster) Helpers.getValue(mutableData, BotRoster.class);
                        if (newroster==null) return e_2.c();
                        if (newroster.allMissingId() || !newroster.hasMissingId()) {
                            game.runOnUiThread(() -> {
                                if (!newroster.hasMissingId()){
                                    statusText.setVisibility(View.VISIBLE);
                                    statusText.setText("This room is currently full.");
                                }
                                else
                                {
                                    statusText.setVisibility(View.VISIBLE);
                                    statusText.setText("This room is currently empty.");
                                }
                            });
                            return e_2.c();
                        }
                        else {
                            if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user1))
                                newroster.user1 = MultiplayerActivity.currentUser;
                            else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user2))
                                newroster.user2 = MultiplayerActivity.currentUser;
                            else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user3))
                                newroster.user3 = MultiplayerActivity.currentUser;
                            else if (MultiplayerActivity.currentUser.isSamePlayer(newroster.user4))
                                newroster.user4 = MultiplayerActivity.currentUser;
                            else if (newroster.user1.id==null)
                                newroster.user1 = MultiplayerActivity.currentUser;
                            else if (newroster.user2.id==null)
                                newroster.user2 = MultiplayerActivity.currentUser;
                            else if (newroster.user3.id==null)
                                newroster.user3 = MultiplayerActivity.currentUser;
                            else if (newroster.user4.id==null)
                                newroster.user4 = MultiplayerActivity.currentUser;
                            else
                                return e_2.c();

                            mutableData.c(newroster);
                        }
                    }
                    return new u(true, mutableData.a(), null);
                }
            }, false);
        }
        else {
            MultiplayerActivity.roomRef = null;
            game.runOnUiThread(()-> {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Invalid Room No");
            });
        }
    }

    @Override
    public void a(d_2 error) {

    }
}
