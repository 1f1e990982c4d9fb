/*
 * Lets an InterpolatedAnimator's interpolator stand in wherever a platform Interpolator is needed,
 * delegating each getInterpolation call to it.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorWrapper implements Interpolator {
    public final InterpolatedAnimator wrapped;

    public InterpolatorWrapper(final InterpolatedAnimator wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final float getInterpolation(final float input) {
        return wrapped.interpolator.getInterpolation(input);
    }
}
