/*
 * Wraps a coroutine continuation with the dispatcher it must resume on. resumeWith does one of
 * three things: it hands this object to the dispatcher, queues it on the current thread's task
 * loop, or resumes the wrapped continuation directly on the calling thread. In the first two cases
 * the outcome is parked in result, to be read back once by computeResult. countOrElement is
 * computed once from the context and is used to switch the thread context around the direct
 * resume.
 */
package unnamed;

import kotlin.Result;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedContinuation extends BaseCoroutineRunner implements CoroutineStackFrame, Continuation {
    private volatile Object _reusableCancellableContinuation$volatile;
    public static final long reusableOffset;

    static {
        try {
            reusableOffset = UnsafeAccess.unsafe.objectFieldOffset(DispatchedContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public final CoroutineDispatcher dispatcher;
    public final ContinuationImpl continuation;
    public final Object countOrElement;
    public Object result;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, ContinuationImpl continuation) {
        // The -1 mode goes to the base class; the dispatched and queued paths set mode to 0 before
        // handing this object over.
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.result = DnsHostState.undefined;
        CoroutineContext context = continuation.getContext();
        // The getClass calls here and below only force a NullPointerException on a null value;
        // their result is discarded.
        context.getClass();
        // Folds the context from 0 with countAll; the direct path passes this result to
        // updateThreadContext.
        Object fold = context.fold(0, RuntimeHelpers.countAll);
        fold.getClass();
        this.countOrElement = fold;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return this.continuation;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext context = this.continuation.getContext();
        context.getClass();
        return context;
    }

    @Override
    public final void resumeWith(Object outcome) {
        Object state;
        // A failed result is stored as a FailedResult for the dispatched and queued paths, while
        // the inline path passes the raw outcome to the delegate.
        Throwable exception = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (exception == null) {
            state = outcome;
        } else {
            state = new CompletedExceptionally(exception, false);
        }
        ContinuationImpl delegate = this.continuation;
        CoroutineContext context = delegate.getContext();
        context.getClass();
        CoroutineDispatcher dispatcher = this.dispatcher;
        // The outcome is stored before dispatch, because the dispatcher may run this object on
        // another thread, where it is read back through computeResult.
        if (dispatcher.isDispatchNeeded(context)) {
            this.result = state;
            this.mode = 0;
            context.getClass();
            dispatcher.dispatch(context, this);
            return;
        }
        TaskLoop eventLoop = TaskLoopHolder.current();
        // While an unconfined loop is already running, queue the task instead of running it here
        if (eventLoop.useCount >= 4294967296L) {
            this.result = state;
            this.mode = 0;
            ArrayDeque arrayDeque = eventLoop.unconfinedQueue;
            if (arrayDeque == null) {
                arrayDeque = new ArrayDeque();
                eventLoop.unconfinedQueue = arrayDeque;
            }
            arrayDeque.addLast(this);
        } else {
            // Counts this thread's loop as in use for the direct resume below; decrementUseCount
            // undoes it on every exit path.
            eventLoop.incrementUseCount(true);
            try {
                context.getClass();
                Object updateThreadContext = RuntimeHelpers.updateThreadContext(context, this.countOrElement);
                try {
                    delegate.resumeWith(outcome);
                } finally {
                    RuntimeHelpers.restoreThreadContext(context, updateThreadContext);
                }
                // Runs the tasks that nested resumes queued during the call above, until the loop
                // reports none left.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable e) {
                // A throwable from the resume or the drain goes to handleFatal. If that rethrows,
                // the use count is still lowered before the throwable propagates.
                try {
                    handleFatal(e);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount();
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount();
        }
    }

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final Object computeResult() {
        Object pending = this.result;
        // Resets to the undefined marker, so a second read without a new resume does not return
        // the same outcome again.
        this.result = DnsHostState.undefined;
        return pending;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + CoroutineLauncher.toDebugString(this.continuation) + ']';
    }
}
