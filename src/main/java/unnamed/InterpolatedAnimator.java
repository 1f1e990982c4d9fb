package unnamed;

import android.view.animation.Interpolator;

/**
 * Owner of the interpolator an InterpolatorWrapper reads on each frame; replace the field to
 * change the curve of a running animation.
 */
public final class InterpolatedAnimator {
    /**
     * Mutable on purpose; a new value takes effect at the next frame read.
     */
    public Interpolator interpolator;

    public InterpolatedAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
