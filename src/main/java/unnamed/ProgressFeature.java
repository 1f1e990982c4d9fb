package unnamed;

import androidx.graphics.shapes.Feature;
import androidx.graphics.shapes.ProgressableFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature of a measured outline and the outline progress (0..1) where it sits (graphics-shapes
 * ProgressableFeature). feature is a CornerFeature for corners, else the library Feature.
 */
public final class ProgressFeature {
    public final float progress;
    public final Object feature;

    public ProgressFeature(float progress, Object feature) {
        this.progress = progress;
        this.feature = feature;
    }

    public static ProgressFeature of(ProgressableFeature libraryFeature) {
        Feature feature = libraryFeature.getFeature();
        return new ProgressFeature(libraryFeature.getProgress(),
                feature instanceof Feature.Corner ? new CornerFeature((Feature.Corner) feature) : feature);
    }

    public ProgressableFeature toLibrary() {
        return new ProgressableFeature(progress,
                feature instanceof CornerFeature ? ((CornerFeature) feature).corner : (Feature) feature);
    }

    /** The library features for a list of ProgressFeature. */
    public static List<ProgressableFeature> toLibrary(List features) {
        // Keeps the list order, so feature i of the result matches entry i of the input.
        ArrayList<ProgressableFeature> result = new ArrayList<>(features.size());
        for (Object feature : features) {
            result.add(((ProgressFeature) feature).toLibrary());
        }
        return result;
    }

    /** ProgressFeatures for a list of library features. */
    public static ArrayList fromLibrary(List<ProgressableFeature> features) {
        // Inverse of toLibrary(List): a round trip rebuilds the same progresses and library
        // features.
        ArrayList<ProgressFeature> result = new ArrayList<>(features.size());
        for (ProgressableFeature feature : features) {
            result.add(of(feature));
        }
        return result;
    }
}
