package unnamed;

import androidx.graphics.shapes.Feature;

/**
 * A corner of a polygon outline (graphics-shapes Feature.Corner); morph matching pairs corners only.
 */
public final class CornerFeature {
    public final Feature.Corner corner;

    public CornerFeature(Feature.Corner corner) {
        // Kept as given; null is not rejected.
        this.corner = corner;
    }
}
