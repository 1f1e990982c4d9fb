package unnamed;

import androidx.graphics.shapes.Measurer;
import androidx.graphics.shapes.Utils;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A polygon outline measured into cubics with progress ranges, plus its features with their
 * progress (graphics-shapes MeasuredPolygon).
 */
public final class MeasuredShape extends AbstractList<MeasuredCurve> {
    public final Measurer measurer;
    public final ItemList features;
    public final ArrayList cubics;

    /** A shape whose cubics are already measured. */
    MeasuredShape(Measurer measurer, ItemList features, ArrayList cubics) {
        this.measurer = measurer;
        this.features = features;
        this.cubics = cubics;
    }

    /**
     * Measures the cubics (CubicCurve) between the given outline progress values (one more than the
     * cubics, from 0 to 1); cubics covering no progress are left out.
     */
    public MeasuredShape(Measurer measurer, ItemList features, ArrayList curves, FloatValues outlineProgress) {
        // Cubic i spans outlineProgress[i] to outlineProgress[i + 1]. With no curves, the single
        // value cannot be both 0 and 1, so that input throws.
        if (outlineProgress.size() != curves.size() + 1) {
            throw new IllegalArgumentException("Outline progress size is expected to be the cubics size + 1");
        }
        if (outlineProgress.get(0) != 0f) {
            throw new IllegalArgumentException("First outline progress value is expected to be zero");
        }
        if (outlineProgress.get(outlineProgress.size() - 1) != 1f) {
            throw new IllegalArgumentException("Last outline progress value is expected to be one");
        }
        this.measurer = measurer;
        this.features = features;
        this.cubics = new ArrayList();
        float start = 0f;
        for (int i = 0; i < curves.size(); i++) {
            // A kept cubic starts where the previous kept one ended, so a skipped sliver joins the
            // next kept cubic. Example: progress 0, 0.5, 0.5, 1 keeps cubic 0 as 0..0.5 and cubic
            // 2 as 0.5..1.
            if (outlineProgress.get(i + 1) - outlineProgress.get(i) > Utils.DistanceEpsilon) {
                cubics.add(new MeasuredCurve(measurer, (CubicCurve) curves.get(i), start, outlineProgress.get(i + 1)));
                start = outlineProgress.get(i + 1);
            }
        }
        ((MeasuredCurve) cubics.get(cubics.size() - 1)).endProgress = 1f;
    }

    @Override
    public MeasuredCurve get(int index) {
        return (MeasuredCurve) cubics.get(index);
    }

    @Override
    public int size() {
        return cubics.size();
    }
}
