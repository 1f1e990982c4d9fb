package unnamed;

import androidx.graphics.shapes.Cubic;

/**
 * A graphics-shapes cubic, as the pieces of a measured outline hold it.
 */
public final class CubicCurve extends Cubic {
    public CubicCurve(Cubic cubic) {
        // The eight coordinates go in anchor0, control0, control1, anchor1 order, x before y.
        super(new float[] {cubic.getAnchor0X(), cubic.getAnchor0Y(), cubic.getControl0X(), cubic.getControl0Y(),
                cubic.getControl1X(), cubic.getControl1Y(), cubic.getAnchor1X(), cubic.getAnchor1Y()});
    }
}
