package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * Passes fraction reads and writes to the platform insets animation (API 30+).
 */
public final class PlatformAnimationImpl {
    public final WindowInsetsAnimation animation;

    public PlatformAnimationImpl(WindowInsetsAnimation animation) {
        this.animation = animation;
    }

    public float getFraction() {
        return animation.getFraction();
    }

    public void setFraction(float fraction) {
        animation.setFraction(fraction);
    }
}
