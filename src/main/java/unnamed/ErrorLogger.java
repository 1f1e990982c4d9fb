package unnamed;

import android.util.Log;

/**
 * Logs errors the app reports and then carries on.
 */
public abstract class ErrorLogger {
    private static final String TAG = "DnsToggle";

    /**
     * logError and report both log at error level under the same tag.
     */
    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    /** A failed requirement: throws IllegalArgumentException with the message (Kotlin require). */
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
