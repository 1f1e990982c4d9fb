package unnamed;

import androidx.graphics.shapes.RoundedPolygon;

/**
 * A rounded polygon (androidx graphics-shapes) with its center, the start or end shape of a morph.
 */
public final class Polygon {
    public final RoundedPolygon shape;
    public final float centerX;
    public final float centerY;

    public Polygon(RoundedPolygon shape) {
        this.shape = shape;
        // The center is read once here, not on each use.
        this.centerX = shape.getCenterX();
        this.centerY = shape.getCenterY();
    }
}
