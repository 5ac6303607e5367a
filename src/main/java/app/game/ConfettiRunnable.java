/*
 * Plays repeating confetti over the game-over popup. Running it posts a task on the controller's
 * handler. That task builds four emitters from the same confetti drawable, each firing one shot of
 * 800 particles from a different image view inside the given view. It then reposts itself every
 * 2000 ms and has no stop condition of its own.
 */
package app.game;

import android.view.View;

import com.norrezo.twentyninelite.R;
import com.plattysoft.leonids.ParticleSystem;

public class ConfettiRunnable implements Runnable {
    public final GameController controller;
    public final View view;

    public ConfettiRunnable(GameController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                // Arguments: at most 2000 live particles, each living 3000 ms, drawn inside the
                // view with id gameoverpopup.
                ParticleSystem emitter = new ParticleSystem(controller.activity, 2000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter.setSpeedRange(0.01f, 0.1f);
                emitter.setFadeOut(500);
                emitter.setRotationSpeed(100f);
                emitter.oneShot(view.findViewById(R.id.imageView25), 800);

                // This emitter caps live particles at 1000 rather than 2000; its other settings
                // match the rest.
                ParticleSystem emitter2 = new ParticleSystem(controller.activity, 1000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter2.setSpeedRange(0.01f, 0.1f);
                emitter2.setFadeOut(500);
                emitter2.setRotationSpeed(100f);
                emitter2.oneShot(view.findViewById(R.id.imageView23), 800);

                ParticleSystem emitter3 = new ParticleSystem(controller.activity, 2000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter3.setSpeedRange(0.01f, 0.1f);
                emitter3.setFadeOut(500);
                emitter3.setRotationSpeed(100f);
                emitter3.oneShot(view.findViewById(R.id.imageView28), 800);

                ParticleSystem emitter4 = new ParticleSystem(controller.activity, 2000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter4.setSpeedRange(0.01f, 0.1f);
                emitter4.setFadeOut(500);
                emitter4.setRotationSpeed(100f);
                emitter4.oneShot(view.findViewById(R.id.imageView30), 800);

                // Here this is the inner Runnable, so only the burst task repeats, not the outer
                // post.
                controller.handler.postDelayed(this,2000);
            }
        });
    }
}
