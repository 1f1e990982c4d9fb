package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * The lower and upper inset bounds of an insets animation.
 */
public final class BoundsPair {
    public final InsetValues lower;
    public final InsetValues upper;

    public BoundsPair(InsetValues lower, InsetValues upper) {
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * This constructor needs API 30, where Bounds exists; it copies both bounds into InsetValues.
     */
    public BoundsPair(WindowInsetsAnimation.Bounds bounds) {
        this(InsetValues.of(bounds.getLowerBound()), InsetValues.of(bounds.getUpperBound()));
    }
}
