package unnamed;

import java.util.List;

/**
 * Receives the phases of a window insets animation, each as the same InsetsAnimationState for
 * one platform animation.
 */
public interface InsetsAnimationListener {
    void onPrepare(InsetsAnimationState animation);

    BoundsPair onStart(InsetsAnimationState animation, BoundsPair bounds);

    /**
     * The returned insets are passed on to the views below.
     */
    InsetsWrapper onProgress(InsetsWrapper insets, List<InsetsAnimationState> runningAnimations);

    void onEnd(InsetsAnimationState animation);
}
