package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator layout params whose behaviour is a public field.
 */
public final class CoordinatorParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public CoordinatorParams(int width, int height, CoordinatorLayout.Behavior behavior) {
        super(width, height);
        this.behavior = behavior;
        // CoordinatorLayout does not read the public field; only setBehavior registers the
        // behaviour. Assigning the field later has no effect on layout.
        setBehavior(behavior);
    }
}
