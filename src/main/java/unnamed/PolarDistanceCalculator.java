package unnamed;

public final class PolarDistanceCalculator {
    public final PathSource path;
    public final Vector2 center;
    public final float angleOffset;
    public final float targetAngle;

    public PolarDistanceCalculator(PathSource pathSource, Vector2 vector2, float f, float f2) {
        this.path = pathSource;
        this.center = vector2;
        this.angleOffset = f;
        this.targetAngle = f2;
    }

    public final float deviationFrom(float distanceFactor) {
        PathSource start = this.path;
        start.getClass();
        Vector2 end = this.center;
        end.getClass();
        long point = start.pointAt(distanceFactor);
        return Math.abs(MathUtils.positiveMod(MathUtils.angleOf(ResultKt.unpackX(point) - end.x, ResultKt.unpackY(point) - end.y) - this.angleOffset, MathUtils.FULL_TURN) - this.targetAngle);
    }
}
