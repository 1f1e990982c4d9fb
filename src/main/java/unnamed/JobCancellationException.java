/*
 * CancellationException tied to the Job being cancelled, with an optional cause and no captured
 * stack trace. Equality compares message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException {
    /**
     * Marked transient, so Java serialization of the exception leaves the job out.
     */
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        if (cause != null) {
            // The cause is attached only when one is given and is left unset otherwise.
            initCause(cause);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JobCancellationException)) {
            return false;
        }
        JobCancellationException otherException = (JobCancellationException) other;
        return StringUtils.areEqual(otherException.getMessage(), getMessage()) && StringUtils.areEqual(otherException.job, this.job) && StringUtils.areEqual(otherException.getCause(), getCause());
    }

    // Stack traces are not captured for this exception
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String message = getMessage();
        message.getClass();
        // Needs a non-null message and job, or NullPointerException is thrown. The hash is
        // ((messageHash * 31 + jobHash) * 31) + causeHash, and a null cause adds 0.
        int messageHash = message.hashCode() * 31;
        int jobHash = this.job.hashCode();
        int result = (jobHash + messageHash) * 31;
        Throwable cause = getCause();
        return result + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Appends the job after the standard exception text.
        return super.toString() + "; job=" + this.job;
    }
}
