/*
 * Wraps another CoroutineDispatcher and forwards every call to it: whether dispatch is needed,
 * dispatch, yield dispatch and its name. Coroutines therefore run wherever the target runs them.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A coroutine dispatcher that hands every block to a kotlinx dispatcher (Dispatchers.Default or
 * Dispatchers.IO in the subclasses).
 */
public class SchedulerContext extends CoroutineDispatcher {
    public final CoroutineDispatcher target;

    public SchedulerContext(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // When the target answers false, the coroutine resumes on the current thread without being
        // dispatched.
        return this.target.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.target.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        this.target.dispatchYield(context, block);
    }

    @Override
    public String toString() {
        return this.target.toString();
    }
}
