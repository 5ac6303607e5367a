// Stand-in for the Leonids particle system: it keeps the emitter's settings
// and whether it emits; the particles are not drawn.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

import com.plattysoft.leonids.initializers.AccelerationInitializer;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystem {
    public final Activity activity;
    public final int maxParticles;
    public final int drawable;
    public final long timeToLive;
    public final int parentViewId;
    public float speedMin, speedMax, rotationSpeed;
    public long fadeOut;
    public View emitter;
    public int particlesPerSecond;
    public int emitX, emitY;
    public int minAngle, maxAngle, accelerationAngle;
    public float acceleration;
    /** the dp to px scale */
    public float mDpToPxScale = 1f;
    /** the particles' clock, and the time their emitting ends (set to the clock to stop it) */
    public long mCurrentTime, mEmittingTime = Long.MAX_VALUE;
    /** the initializers every particle goes through */
    public final List<AccelerationInitializer> mInitializers = new ArrayList<>();

    public ParticleSystem(Activity activity, int maxParticles, int drawable, long timeToLive, int parentViewId) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        this.parentViewId = parentViewId;
    }

    // speed range
    public void setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
    }

    // fade out time
    public void setFadeOut(long millis) {
        fadeOut = millis;
    }

    // rotation speed
    public void setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
    }

    // speed range and the range of directions
    public void setSpeedModuleAndAngleRange(float min, float max, int minAngle, int maxAngle) {
        setSpeedRange(min, max);
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    // a constant acceleration in a direction
    public void setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
    }

    // emits from a point of the parent until stopped
    public void emit(int x, int y, int particlesPerSecond) {
        emitX = x;
        emitY = y;
        this.particlesPerSecond = particlesPerSecond;
    }

    // emits from the view until stopped
    public void oneShot(View emitter, int particlesPerSecond) {
        this.emitter = emitter;
        this.particlesPerSecond = particlesPerSecond;
    }

    // stops emitting
    public void cancel() {
        emitter = null;
    }
}
