package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * A BoundedDispatcher worker: runs its task, then keeps taking queued tasks until the queue is
 * empty. After 16 tasks in a row it re-dispatches itself so other work on the underlying
 * dispatcher gets a turn.
 */
public final class DispatchRunnable implements Runnable {
    public final BoundedDispatcher owner;
    public Runnable currentTask;
    public final byte kind;

    public DispatchRunnable(BoundedDispatcher owner, Runnable task, byte kind) {
        this.owner = owner;
        this.currentTask = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        int fairnessCounter = 0;
        while (true) {
            try {
                // A throwing task goes to the coroutine exception handler, so the worker keeps
                // draining the queue.
                this.currentTask.run();
            } catch (Throwable e) {
                CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
            }
            Runnable next = this.owner.takeNextTask();
            if (next == null) {
                return;
            }
            this.currentTask = next;
            // The counter is never reset, so from the 16th task onward every turn checks
            // isDispatchNeeded; the re-dispatched worker resumes with next as currentTask.
            if (++fairnessCounter >= 16 && this.owner.dispatcher.isDispatchNeeded(this.owner)) {
                this.owner.dispatcher.dispatch(this.owner, this);
                return;
            }
        }
    }
}
