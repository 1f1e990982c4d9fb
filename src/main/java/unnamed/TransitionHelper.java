package unnamed;

import android.app.Activity;

/**
 * API 34+ replacement for overridePendingTransition(0, 0) when an activity closes.
 */
public final class TransitionHelper {
    private TransitionHelper() {
    }

    public static void finishTransition(Activity activity) {
        // Zero animation resources mean no close animation. This method exists only on API 34 and
        // later.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }
}
