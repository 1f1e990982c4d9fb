package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * One Material shape appearance (corner families and sizes).
 */
public final class ShapeModel implements ShapeSource {
    public final ShapeAppearanceModel appearance;

    public ShapeModel(ShapeAppearanceModel appearance) {
        this.appearance = appearance;
    }

    /**
     * Returns a Builder over a copy, so changing it leaves this model's appearance untouched.
     */
    public Builder toBuilder() {
        return new Builder(appearance.toBuilder());
    }

    /**
     * Builds a new ShapeModel from a copy of the appearance's settings.
     */
    public static final class Builder {
        public final ShapeAppearanceModel.Builder builder;

        public Builder(ShapeAppearanceModel.Builder builder) {
            this.builder = builder;
        }

        public ShapeModel build() {
            // Each build wraps a fresh appearance in a new ShapeModel.
            return new ShapeModel(builder.build());
        }
    }
}
