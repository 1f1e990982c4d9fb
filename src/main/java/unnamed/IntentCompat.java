/*
 * Wraps two typed platform calls: reading an Intent's component-name extra with a class check, and
 * registering a back-invoked callback. Both methods are static and keep no state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class IntentCompat {
    /**
     * Returns null when the extra is absent.
     */
    public static Object getComponentExtra(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.COMPONENT_NAME", ComponentName.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallbackListener) {
        // The overlay priority runs this callback before callbacks at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallbackListener);
    }
}
