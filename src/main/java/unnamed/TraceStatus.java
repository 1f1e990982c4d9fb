/*
 * Reports whether system tracing is enabled, by asking android.os.Trace.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceStatus {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
