package unnamed;

/**
 * Stops a path that must not be reached with entries still registered.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    /**
     * Always throws; code after a call to it never runs.
     */
    public static void raise() {
        throw new IllegalStateException("Entries are still registered when the view model is cleared");
    }
}
