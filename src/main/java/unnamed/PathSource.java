package unnamed;

import androidx.graphics.shapes.Cubic;

/**
 * A cubic Bezier segment that PolarDistanceCalculator samples.
 */
public final class PathSource {
    public final Cubic cubic;

    public PathSource(Cubic cubic) {
        this.cubic = cubic;
    }

    /**
     * The point at t (0..1), packed as x bits in the high and y bits in the low 32 bits.
     */
    public final long pointAt(float t) {
        float u = 1.0f - t;
        // Bernstein weights. At t = 0.5 they are 0.125, 0.375, 0.375 and 0.125; at t = 0 only
        // anchor 0 counts.
        float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        float x = a * cubic.getAnchor0X() + b * cubic.getControl0X() + c * cubic.getControl1X() + d * cubic.getAnchor1X();
        float y = a * cubic.getAnchor0Y() + b * cubic.getControl0Y() + c * cubic.getControl1Y() + d * cubic.getAnchor1Y();
        // The mask keeps a negative y's sign bits out of the x half. ResultKt.unpackX and unpackY
        // read the two halves back.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
