package unnamed;

import android.view.animation.Interpolator;

/**
 * One running insets animation: its inset types, interpolator and duration, and the platform
 * animation whose fraction it reports.
 */
public final class InsetsAnimationState {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;
    public PlatformAnimationImpl impl;

    public InsetsAnimationState(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    /**
     * impl is not set by the constructor, so it must be assigned before the first call or this
     * throws NullPointerException.
     */
    public float getFraction() {
        return impl.getFraction();
    }
}
