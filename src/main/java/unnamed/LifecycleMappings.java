/*
 * Built once at class load and indexed by Lifecycle.Event ordinal, so it has a slot for every
 * event.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

/** Log priority per Lifecycle.Event (by ordinal) used by LifecycleLogger. */
public final class LifecycleMappings {
    public static final int[] mapping = new int[Lifecycle.Event.values().length];

    static {
        for (Lifecycle.Event event : Lifecycle.Event.values()) {
            // ON_CREATE and ON_DESTROY log at INFO; every other event, ON_ANY included, logs at
            // DEBUG.
            mapping[event.ordinal()] = event == Lifecycle.Event.ON_CREATE || event == Lifecycle.Event.ON_DESTROY ? Log.INFO : Log.DEBUG;
        }
    }

    private LifecycleMappings() {
    }
}
