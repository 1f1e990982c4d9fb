/*
 * Converts the library's measurement of a polygon outline into this code's MeasuredShape. Each
 * measured feature becomes a ProgressFeature, with corners wrapped as CornerFeature, and each
 * measured cubic becomes a MeasuredCurve. The same measurer is passed to every curve and to the
 * shape.
 */
package unnamed;

import androidx.graphics.shapes.MeasuredPolygon;
import androidx.graphics.shapes.ProgressableFeature;

import java.util.ArrayList;

/**
 * Measures a polygon's outline (graphics-shapes MeasuredPolygon.measurePolygon).
 */
public final class PolygonMeasure {
    private PolygonMeasure() {
    }

    public static MeasuredShape measure(AngularMeasurer measurer, Polygon polygon) {
        MeasuredPolygon measured = MeasuredPolygon.Companion.measurePolygon$graphics_shapes_release(measurer, polygon.shape);
        ItemList features = new ItemList();
        for (ProgressableFeature feature : measured.getFeatures()) {
            features.add(ProgressFeature.of(feature));
        }
        ArrayList cubics = new ArrayList();
        for (MeasuredPolygon.MeasuredCubic cubic : measured) {
            // Each curve keeps the start and end outline progress the library computed, which
            // marks its span of the 0..1 outline.
            cubics.add(new MeasuredCurve(measurer, new CubicCurve(cubic.getCubic()), cubic.getStartOutlineProgress(), cubic.getEndOutlineProgress()));
        }
        return new MeasuredShape(measurer, features.seal(), cubics);
    }
}
