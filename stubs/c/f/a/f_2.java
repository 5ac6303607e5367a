// Stand-in for the Leonids particle system (c.f.a.f_2, ParticleSystem): it keeps the emitter's settings
// and whether it emits; the particles are not drawn.
package c.f.a;

import android.app.Activity;
import android.view.View;

public class f_2 {
    public final Activity activity;
    public final int maxParticles;
    public final int drawable;
    public final long timeToLive;
    public final int parentViewId;
    public float speedMin, speedMax, rotationSpeed;
    public long fadeOut;
    public View emitter;
    public int particlesPerSecond;

    public f_2(Activity activity, int maxParticles, int drawable, long timeToLive, int parentViewId) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        this.parentViewId = parentViewId;
    }

    // speed range
    public void m(float min, float max) {
        speedMin = min;
        speedMax = max;
    }

    // fade out time
    public void j(long millis) {
        fadeOut = millis;
    }

    // rotation speed
    public void k(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
    }

    // emits from the view until stopped
    public void h(View emitter, int particlesPerSecond) {
        this.emitter = emitter;
        this.particlesPerSecond = particlesPerSecond;
    }

    // stops emitting
    public void b() {
        emitter = null;
    }
}
