/*
 * Fires four one-shot confetti bursts, one from each of four image views found under the shared
 * root view. It then reposts itself on the activity handler 2000 ms later, so the bursts repeat
 * for as long as this task stays queued there. All inputs come from the DelayedConfetti passed in.
 */
package com.norrezo.twentyninelite;

import com.plattysoft.leonids.ParticleSystem;

public class ConfettiBurstTask implements Runnable {

    private final DelayedConfetti delayed;

    public ConfettiBurstTask(DelayedConfetti delayed) {
        this.delayed = delayed;
    }

    @Override
    public void run() {
        // Each emitter sends 800 particles at once from its anchor view. They live 3000 ms and
        // fade out over their last 500 ms.
        ParticleSystem emitter1 = new ParticleSystem(delayed.activity, 2000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter1.setSpeedRange(0.01f, 0.1f);
        emitter1.setFadeOut(500);
        emitter1.setRotationSpeed(100);
        emitter1.oneShot(delayed.root.findViewById(R.id.imageView25), 800);

        // This emitter is capped at 1000 live particles; the other three are capped at 2000.
        ParticleSystem emitter2 = new ParticleSystem(delayed.activity, 1000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter2.setSpeedRange(0.01f, 0.1f);
        emitter2.setFadeOut(500);
        emitter2.setRotationSpeed(100);
        emitter2.oneShot(delayed.root.findViewById(R.id.imageView23), 800);

        ParticleSystem emitter3 = new ParticleSystem(delayed.activity, 2000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter3.setSpeedRange(0.01f, 0.1f);
        emitter3.setFadeOut(500);
        emitter3.setRotationSpeed(100);
        emitter3.oneShot(delayed.root.findViewById(R.id.imageView28), 800);

        ParticleSystem emitter4 = new ParticleSystem(delayed.activity, 2000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter4.setSpeedRange(0.01f, 0.1f);
        emitter4.setFadeOut(500);
        emitter4.setRotationSpeed(100);
        emitter4.oneShot(delayed.root.findViewById(R.id.imageView30), 800);

        delayed.activity.handler.postDelayed(this, 2000);
    }
}
