/*
 * Single shared wrapper handing Dispatchers.Default to SchedulerContext; the private constructor
 * keeps instance the only one.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

/**
 * The CPU-bound dispatcher (Dispatchers.Default).
 */
public final class DefaultDispatcher extends SchedulerContext {
    public static final DefaultDispatcher instance = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(Dispatchers.getDefault());
    }
}
