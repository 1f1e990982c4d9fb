/*
 * Keeps one cubic, its measured length and the slice of outline progress it spans. cutAt turns a
 * progress into a curve parameter through the Measurer and splits the curve there. Each half is
 * measured again, and the two halves' ranges meet at the cut.
 */
package unnamed;

import androidx.graphics.shapes.Cubic;
import androidx.graphics.shapes.Measurer;

import kotlin.Pair;

/**
 * One cubic of a measured outline and the outline progress range it covers (graphics-shapes
 * MeasuredPolygon.MeasuredCubic).
 */
public final class MeasuredCurve {
    public final CubicCurve curve;
    public final float measuredSize;
    public float startProgress;
    public float endProgress;
    private final Measurer measurer;

    public MeasuredCurve(Measurer measurer, CubicCurve curve, float startProgress, float endProgress) {
        // Written as a negated >= so that a NaN bound also fails the check.
        if (!(endProgress >= startProgress)) {
            throw new IllegalArgumentException("endOutlineProgress is expected to be equal or greater than startOutlineProgress");
        }
        this.measurer = measurer;
        this.curve = curve;
        // Measured once here; cutAt scales the relative progress by this length.
        this.measuredSize = measurer.measureCubic(curve);
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    /**
     * Splits the cubic at the outline progress (clamped to its range): the two pieces, as a pair.
     */
    public ValuePair cutAt(float cutProgress) {
        float bounded = Math.max(startProgress, Math.min(cutProgress, endProgress));
        // With the range 0.2 to 0.6 and a cut at 0.3, relative is 0.25, so the cut lies a quarter
        // of the measured length along the curve.
        float relative = (bounded - startProgress) / (endProgress - startProgress);
        float t = measurer.findCubicCutPoint(curve, relative * measuredSize);
        // The negated form also rejects a NaN parameter from the measurer.
        if (!(t >= 0f && t <= 1f)) {
            throw new IllegalArgumentException("Cubic cut point is expected to be between 0 and 1");
        }
        Pair<Cubic, Cubic> halves = curve.split(t);
        return new ValuePair(new MeasuredCurve(measurer, new CubicCurve(halves.getFirst()), startProgress, bounded),
                new MeasuredCurve(measurer, new CubicCurve(halves.getSecond()), bounded, endProgress));
    }
}
