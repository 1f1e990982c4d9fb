/*
 * Reacts to touch exploration being switched on by sliding a view back in after a scroll-hiding
 * behavior has hidden it. Mode 0 works with HideBottomViewOnScrollBehavior and any other mode
 * works with HideViewOnScrollBehavior.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationHideListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final byte mode;
    /**
     * Cast to the behavior type for the mode when the state changes; a mismatch throws
     * ClassCastException.
     */
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    public TouchExplorationHideListener(CoordinatorLayout.Behavior scrollBehavior, View view, byte mode) {
        this.mode = mode;
        this.behavior = scrollBehavior;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (this.mode) {
            case 0:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                // Bring a hidden view back while touch exploration is on
                if (enabled && hideBottomViewOnScrollBehavior.isScrolledDown()) {
                    hideBottomViewOnScrollBehavior.slideUp(this.view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.behavior;
                // Switching touch exploration off, or a view that is already shown, leaves the
                // view as it is.
                if (enabled && hideViewOnScrollBehavior.isScrolledOut()) {
                    hideViewOnScrollBehavior.slideIn(this.view);
                    return;
                }
                return;
        }
    }
}
