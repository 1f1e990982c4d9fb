package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * A thread's loop for unconfined resumes. Each unconfined user adds 1 << 32 to useCount, so
 * useCount >= 1 << 32 means such a loop is running on this thread; tasks resumed meanwhile wait in
 * unconfinedQueue and run in order.
 */
public final class TaskLoop {
    /**
     * The upper 32 bits count unconfined users and the lower bits count the rest. For example, two
     * unconfined users and one other give 2 << 32 + 1 = 8589934593.
     */
    private static final long UNCONFINED = 1L << 32;

    public long useCount;
    public ArrayDeque unconfinedQueue;

    public void incrementUseCount(boolean unconfined) {
        this.useCount += unconfined ? UNCONFINED : 1L;
    }

    public void decrementUseCount() {
        // This removes only an unconfined share; a count of 1 added for a non-unconfined use
        // stays.
        this.useCount -= UNCONFINED;
    }

    /**
     * Runs the next queued task; false when there was none.
     */
    public boolean processUnconfinedEvent() {
        ArrayDeque queue = this.unconfinedQueue;
        // A queue never created means nothing to run. Tasks leave in FIFO order.
        Runnable task = queue == null ? null : (Runnable) queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        // An exception from the task propagates to the caller, and the task is already dequeued.
        task.run();
        return true;
    }
}
