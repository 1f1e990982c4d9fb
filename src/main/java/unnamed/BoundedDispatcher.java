/*
 * Queues every dispatched block and hands at most parallelism of them at a time to the wrapped
 * dispatcher, counting handed-off workers in runningWorkers$volatile. dispatch raises the count
 * when there is room and sends one queued task wrapped in a DispatchRunnable. takeNextTask gives
 * out further queued tasks and lowers the count once the queue is empty. The count is read through
 * Unsafe at a field offset and changed through an updater on the same field; raises and the final
 * decrement happen under lock.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

/**
 * Runs at most parallelism workers on the wrapped dispatcher. Delay calls go to it if it is a
 * Delay, otherwise to the default delay.
 */
public final class BoundedDispatcher extends CoroutineDispatcher implements Delay {
    private volatile int runningWorkers$volatile;

    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningWorkers$volatile");
    public static final long runningWorkersOffset;

    static {
        try {
            // The offset lets dispatch read the counter with Unsafe. A failure is rethrown
            // unchecked and fails class initialisation.
            runningWorkersOffset = UnsafeAccess.unsafe.objectFieldOffset(BoundedDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public final Delay delegate;
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue queue;
    public final Object lock;

    public BoundedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        Delay delegate = dispatcher instanceof Delay ? (Delay) dispatcher : null;
        this.delegate = delegate == null ? DefaultExecutorKt.getDefaultDelay() : delegate;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.queue = new ConcurrentLinkedQueue();
        this.lock = new Object();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation task) {
        this.delegate.scheduleResumeAfterDelay(timeMillis, task);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long timeMillis, Runnable runnable, CoroutineContext context) {
        return this.delegate.invokeOnTimeout(timeMillis, runnable, context);
    }

    @Override
    public final Object delay(long timeMillis, Continuation continuation) {
        return this.delegate.delay(timeMillis, continuation);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The block is queued before the count is checked, so it is kept even when every slot is
        // taken.
        this.queue.add(block);
        Unsafe unsafe = UnsafeAccess.unsafe;
        if (unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism) {
            synchronized (this.lock) {
                // Another thread may have taken the last slot since the unlocked read. With
                // parallelism 2 and two workers counted, this returns and the block stays queued.
                if (unsafe.getIntVolatile(this, runningWorkersOffset) >= this.parallelism) {
                    return;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
            // The queue is first-in first-out, so an older block may run before the one just
            // added. If the queue is already empty, takeNextTask has lowered the count again and
            // returns null.
            Runnable runnable = takeNextTask();
            if (runnable != null) {
                DispatchRunnable task = new DispatchRunnable(this, runnable, (byte) 6);
                this.dispatcher.dispatch(this, task);
            }
        }
    }

    public final Runnable takeNextTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.poll();
            if (runnable != null) {
                return runnable;
            }
            // If a block arrived between the poll and the decrement, the count is raised again and
            // the loop polls once more, so this caller takes that block.
            synchronized (this.lock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher + ".limitedParallelism(" + this.parallelism + ')';
    }
}
