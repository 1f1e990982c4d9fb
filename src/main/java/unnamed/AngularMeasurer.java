package unnamed;

import androidx.graphics.shapes.AngleMeasurer;
import androidx.graphics.shapes.Cubic;
import androidx.graphics.shapes.Measurer;

/**
 * Measures cubics by the angle they sweep around a center (graphics-shapes AngleMeasurer).
 */
public final class AngularMeasurer implements Measurer {
    private final AngleMeasurer angles;

    public AngularMeasurer(float centerX, float centerY) {
        this.angles = new AngleMeasurer(centerX, centerY);
    }

    @Override
    public float measureCubic(Cubic cubic) {
        return angles.measureCubic(cubic);
    }

    @Override
    public float findCubicCutPoint(Cubic cubic, float measure) {
        return angles.findCubicCutPoint(cubic, measure);
    }
}
