// Stand-in for the Leonids particles' AccelerationInitializer: it keeps its range.
package com.plattysoft.leonids.initializers;

public class AccelerationInitializer {
    public final float minAcceleration, maxAcceleration;
    public final int minAngle, maxAngle;

    public AccelerationInitializer(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }
}
