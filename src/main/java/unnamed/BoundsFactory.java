/*
 * Keeps the version check apart from construction: create has no check of its own, so callers on
 * devices below API 30 run checkAvailable first.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsetsAnimation;

/**
 * Builds platform insets-animation bounds, which exist from API 30.
 */
public final class BoundsFactory {
    private BoundsFactory() {
    }

    public static void checkAvailable() {
        // On API 29, for example, this throws with 29 in the message.
        if (Build.VERSION.SDK_INT < 30) {
            throw new IllegalStateException("WindowInsetsAnimation.Bounds needs API 30, running " + Build.VERSION.SDK_INT);
        }
    }

    public static WindowInsetsAnimation.Bounds create(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }
}
