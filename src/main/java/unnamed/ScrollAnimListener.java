/*
 * Copies each frame's value from the spring into MainActivity.scrollOffset, so ScrollFocusListener
 * can start a new scroll from the exact position while the spring is still moving.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.pritalix.dnstoggle.ui.MainActivity;

/**
 * Records the spring's exact (fractional) scroll position while it runs.
 */
public final class ScrollAnimListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final MainActivity activity;

    public ScrollAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        activity.scrollOffset = value;
    }
}
