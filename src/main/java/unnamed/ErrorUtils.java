package unnamed;

/**
 * Holds only static helpers and cannot be instantiated.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /**
     * Stops the caller with the message: a broken precondition of its arguments.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
