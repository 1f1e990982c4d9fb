package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class IntentCompat {
    public static Object getComponentExtra(Intent intent) {
        // Uses the typed getParcelableExtra overload, which needs API 33 or later.
        return intent.getParcelableExtra("android.intent.extra.COMPONENT_NAME", ComponentName.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallbackListener) {
        // 1000000 is the overlay priority, so this callback runs before callbacks at default
        // priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallbackListener);
    }
}
