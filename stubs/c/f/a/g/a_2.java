// Stand-in for the Leonids particles' AccelerationInitializer (c.f.a.g.a_2): it keeps its range.
package c.f.a.g;

public class a_2 {
    public final float minAcceleration, maxAcceleration;
    public final int minAngle, maxAngle;

    public a_2(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }
}
