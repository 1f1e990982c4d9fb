package unnamed;

/**
 * The error details InvalidErrorStateException carries; only the reference is kept.
 */
public final class ErrorInfo {
}
