/*
 * Reacts to a boolean connection-state value from the realtime database and drives the activity's
 * progress display, presence and exit. On true it hides progress, refreshes presence and cancels
 * any timer held in the activity's turnTimer field. On false it takes the database offline. If a
 * room is held it then closes the activity at once; otherwise it shows a connecting message and
 * runs a countdown that tries to go back online twice before closing.
 */
package app.game;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.norrezo.twentyninelite.MultiplayerActivity;

import java.util.Random;

public class ConnectionListener implements ValueEventListener {

    public final MultiplayerActivity game;

    public ConnectionListener(MultiplayerActivity game) {
        this.game = game;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try {
            // A null value fails when unboxed into connected, and the catch below swallows the
            // resulting NullPointerException, so such events change nothing.
            boolean connected = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), Boolean.class);
            if (connected) {
                game.hideProgress();
                game.updatePresence();
                // Cancelling here stops the reconnect countdown started in the else branch, so a
                // connection restored within its five seconds keeps the activity open.
                if ((game.turnTimer != null)) {
                    game.turnTimer.cancel();
                }
            }
            else
            {
                FirebaseDatabase.getInstance().goOffline();
                if(MultiplayerActivity.roomRef!=null) {
                    game.finish();
                    Toast.makeText(game.getApplicationContext(),"Connection lost!",Toast.LENGTH_LONG).show();
                } else{
                    FirebaseDatabase.getInstance().getReference("/misc/foo").setValue(new Random().nextInt(9999999));
                    game.showProgressMessage("C O N N E C T I N G...");
                    // With a 5000 ms span and a 2500 ms interval, onTick runs at the start and
                    // again about halfway, calling goOnline each time; if no true event cancels
                    // the timer first, onFinish closes the activity.
                    game.turnTimer = new CountDownTimer(5000,2500) {
                        public void onTick(long millisUntilFinished) {
                            FirebaseDatabase.getInstance().goOnline();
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
    public void onCancelled(DatabaseError error) {

    }
}
