/*
 * Measures how far the angle of a path point is from a target angle, where the angle is taken
 * around a center and shifted by an offset.
 */
package unnamed;

import android.graphics.PointF;

import androidx.graphics.shapes.Utils;

public final class PolarDistanceCalculator {
    public final PathSource path;
    public final PointF center;
    public final float angleOffset;
    public final float targetAngle;

    public PolarDistanceCalculator(PathSource path, PointF center, float angleOffset, float targetAngle) {
        this.path = path;
        this.center = center;
        this.angleOffset = angleOffset;
        this.targetAngle = targetAngle;
    }

    public final float deviationFrom(float progress) {
        PathSource path = this.path;
        path.getClass();
        PointF center = this.center;
        center.getClass();
        long point = path.pointAt(progress);
        // pointAt packs x into the high 32 bits and y into the low 32 bits as float bits, and the
        // shifted angle is wrapped into [0, 2π) before the target is subtracted. Example: a point
        // one unit right of center, with offset 0 and target π/2, gives |0 − π/2| ≈ 1.571.
        return Math.abs(Utils.positiveModulo(Utils.angle(Float.intBitsToFloat((int) (point >> 32)) - center.x, Float.intBitsToFloat((int) point) - center.y) - this.angleOffset, Utils.getTwoPi()) - this.targetAngle);
    }
}
