/*
 * Fills the screen with confetti from its centre using six Leonids particle systems, one per
 * confetti drawable, all stored on the owning controller. Each system is set up with the same
 * speed, rotation and gravity and starts emitting at once. A second runnable, posted one second
 * later through the controller's handler, stops further emission while already-emitted particles
 * play out. The six systems are held in the controller's `pendingAction` fields, which the delayed
 * runnable reads back, so those fields must not be reassigned within that second.
 */
package app.game;

import android.graphics.Point;
import android.view.Display;

import com.norrezo.twentyninelite.R;
import com.plattysoft.leonids.ParticleSystem;

public class ConfettiStarter implements Runnable {
    public final GameController owner;

    public ConfettiStarter(GameController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Uses the default display size. For example, a 1080×1920 screen gives an emitter point of
        // (540, 960).
        Display display = owner.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        int centerX = width / 2;
        int centerY = height / 2;

        // Arguments: at most 1000 live particles, this drawable, a 10 000 ms particle lifetime,
        // drawn inside the view with id `game`.
        owner.pendingActionA = new ParticleSystem(owner.activity,
                1000, R.drawable.confetti, 10000, R.id.game);
        // Speed is drawn from 0 to 0.5 and direction from −360 to 360 degrees, so particles burst
        // in every direction at varied speeds.
        owner.pendingActionA.setSpeedModuleAndAngleRange((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionA.setRotationSpeed(144f);
        // Resets the system's elapsed-time counter before emitting, so the later cutoff measures
        // time from this start.
        owner.pendingActionA.mCurrentTime = 0;
        // An angle of 90 degrees points down the screen, giving the confetti a slow fall after the
        // burst.
        owner.pendingActionA.setAcceleration(0.00005f, 90);
        // Emits at 200 particles per second from the screen centre. Over roughly one second that
        // is about 200 particles per system, below the 1000 cap.
        owner.pendingActionA.emit(centerX, centerY, 200);

        owner.pendingActionB = new ParticleSystem(owner.activity,
                1000, R.drawable.confetti2, 10000, R.id.game);
        owner.pendingActionB.setSpeedModuleAndAngleRange((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionB.setRotationSpeed(144f);
        owner.pendingActionB.mCurrentTime = 0;
        owner.pendingActionB.setAcceleration(0.00005f, 90);
        owner.pendingActionB.emit(centerX, centerY, 200);

        owner.pendingActionC = new ParticleSystem(owner.activity,
                1000, R.drawable.confetti7, 10000, R.id.game);
        owner.pendingActionC.setSpeedModuleAndAngleRange((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionC.setRotationSpeed(144f);
        owner.pendingActionC.mCurrentTime = 0;
        owner.pendingActionC.setAcceleration(0.00005f, 90);
        owner.pendingActionC.emit(centerX, centerY, 200);

        owner.pendingActionD = new ParticleSystem(owner.activity,
                1000, R.drawable.confetti6, 10000, R.id.game);
        owner.pendingActionD.setSpeedModuleAndAngleRange((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionD.setRotationSpeed(144f);
        owner.pendingActionD.mCurrentTime = 0;
        owner.pendingActionD.setAcceleration(0.00005f, 90);
        owner.pendingActionD.emit(centerX, centerY, 200);

        owner.pendingActionE = new ParticleSystem(owner.activity,
                1000, R.drawable.confetti3, 10000, R.id.game);
        owner.pendingActionE.setSpeedModuleAndAngleRange((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionE.setRotationSpeed(144f);
        owner.pendingActionE.mCurrentTime = 0;
        owner.pendingActionE.setAcceleration(0.00005f, 90);
        owner.pendingActionE.emit(centerX, centerY, 200);

        owner.pendingActionF = new ParticleSystem(owner.activity,
                1000, R.drawable.confetti4, 10000, R.id.game);
        owner.pendingActionF.setSpeedModuleAndAngleRange((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionF.setRotationSpeed(144f);
        owner.pendingActionF.mCurrentTime = 0;
        owner.pendingActionF.setAcceleration(0.00005f, 90);
        owner.pendingActionF.emit(centerX, centerY, 200);

        // Setting each system's emitting time to the time elapsed so far closes its emission
        // window, so no new confetti appears while existing pieces finish their ten-second life.
        Runnable resetEmitter = new Runnable() {
            @Override
            public void run() {
                owner.pendingActionA.mEmittingTime = owner.pendingActionA.mCurrentTime;
                owner.pendingActionB.mEmittingTime = owner.pendingActionB.mCurrentTime;
                owner.pendingActionC.mEmittingTime = owner.pendingActionC.mCurrentTime;
                owner.pendingActionD.mEmittingTime = owner.pendingActionD.mCurrentTime;
                owner.pendingActionE.mEmittingTime = owner.pendingActionE.mCurrentTime;
                owner.pendingActionF.mEmittingTime = owner.pendingActionF.mCurrentTime;
            }
        };

        // The one-second delay sets how long the burst keeps emitting before the cutoff above
        // runs.
        owner.handler.postDelayed(resetEmitter, 1000);
    }
}
