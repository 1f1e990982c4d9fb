package unnamed;

import android.graphics.PointF;

import androidx.graphics.shapes.Utils;

public final class PolarDistanceCalculator {
    public final PathSource path;
    public final PointF center;
    public final float angleOffset;
    public final float targetAngle;

    public PolarDistanceCalculator(PathSource pathSource, PointF vector2, float f, float f2) {
        this.path = pathSource;
        this.center = vector2;
        this.angleOffset = f;
        this.targetAngle = f2;
    }

    public final float deviationFrom(float distanceFactor) {
        PathSource start = this.path;
        start.getClass();
        PointF end = this.center;
        end.getClass();
        long point = start.pointAt(distanceFactor);
        return Math.abs(Utils.positiveModulo(Utils.angle(Float.intBitsToFloat((int) (point >> 32)) - end.x, Float.intBitsToFloat((int) point) - end.y) - this.angleOffset, Utils.getTwoPi()) - this.targetAngle);
    }
}
