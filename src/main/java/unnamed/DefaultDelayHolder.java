/*
 * Picks, once at class load, the Delay that coroutine timing falls back to. It uses the main
 * dispatcher only when a system property asks for it and that dispatcher can delay; otherwise it
 * uses DefaultExecutor.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatchersKt;

public abstract class DefaultDelayHolder {
    public static final Delay defaultDelay;

    static {
        String mainDelayProperty = null;
        // A SecurityException leaves mainDelayProperty null, which counts as the property being unset.
        try {
            mainDelayProperty = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        Delay delay;
        // Boolean.parseBoolean is true only for "true", ignoring case, so an unset property or any
        // other text keeps DefaultExecutor.
        if (mainDelayProperty != null ? !Boolean.parseBoolean(mainDelayProperty) : true) {
            delay = DefaultExecutor.INSTANCE;
        } else {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher mainHandlerDispatcher = Dispatchers.getMain();
            // A main dispatcher that lacks Delay, or is the missing-dispatcher placeholder, gives
            // null here, and the check below falls back to DefaultExecutor.
            delay = mainHandlerDispatcher instanceof Delay && !MainDispatchersKt.isMissing(mainHandlerDispatcher) ? (Delay) mainHandlerDispatcher : null;
            MainCoroutineDispatcher immediate = mainHandlerDispatcher.getImmediate();
            if (delay == null) {
                delay = DefaultExecutor.INSTANCE;
            }
        }
        defaultDelay = delay;
    }
}
