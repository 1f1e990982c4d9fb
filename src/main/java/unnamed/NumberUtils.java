package unnamed;

import androidx.graphics.shapes.Utils;

/**
 * Number helpers of the shape morph.
 */
public final class NumberUtils {
    /**
     * Not instantiable; only the static helper is used.
     */
    private NumberUtils() {
    }

    /** The remainder of num / mod, moved into 0..mod (graphics-shapes positiveModulo). */
    public static float positiveModulo(float num, float mod) {
        return Utils.positiveModulo(num, mod);
    }
}
