package app.game;

import android.os.CountDownTimer;
import android.widget.Toast;

import c.d.c.m.c_2;
import c.d.c.m.d_2;
import c.d.c.m.z.d1.o.a_2;

import com.norrezo.twentyninelite.MultiplayerActivity;

import java.util.Random;

public class ConnectionListener implements c.d.c.m.v {

    public final MultiplayerActivity game;

    public ConnectionListener(MultiplayerActivity game) {
        this.game = game;
    }

    @Override
    public void b(c_2 dataSnapshot) {
        try {
            boolean connected = a_2.b(dataSnapshot.a.c_4.getValue(), Boolean.class);
            if (connected) {
                game.hideProgress();
                game.updatePresence();
                if ((game.turnTimer != null)) {
                    game.turnTimer.cancel();
                }
            }
            else
            {
                c.d.c.m.j.b().e();
                if(MultiplayerActivity.roomRef!=null) {
                    game.finish();
                    Toast.makeText(game.getApplicationContext(),"Connection lost!",Toast.LENGTH_LONG).show();
                } else{
                    c.d.c.m.j.b().c("/misc/foo").n(new Random().nextInt(9999999));
                    game.showProgressMessage("C O N N E C T I N G...");
                    game.turnTimer = new CountDownTimer(5000,2500) {
                        public void onTick(long millisUntilFinished) {
                            c.d.c.m.j.b().d();
                        }
                        public void onFinish() {
                            game.turnTimer.cancel();
                            game.finish();
                            Toast.makeText(game.getApplicationContext(),"Connection lost!",Toast.LENGTH_LONG).show();
                        }
                    };
                    game.turnTimer.start();
                }
            }
        } catch (NullPointerException e) {
            //ignore
        }
    }

    @Override
    public void a(d_2 error) {

    }
}
