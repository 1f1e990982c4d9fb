/*
 * Cancellation signalling that a flow was aborted because no more elements are needed; it keeps a
 * reference to the owning continuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Continuation3 owner;

    public FlowAbortException(Continuation3 owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty stack trace makes this exception cheap to create and throw.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
