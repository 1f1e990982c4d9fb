/*
 * Runtime exception that carries the ErrorInfo it concerns beside its message; a null ErrorInfo
 * throws NullPointerException.
 */
package unnamed;

public final class InvalidErrorStateException extends RuntimeException {
    public final ErrorInfo errorInfo;

    public InvalidErrorStateException(ErrorInfo errorInfo, String message) {
        super(message);
        errorInfo.getClass();
        this.errorInfo = errorInfo;
    }
}
