package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher instance = new IoDispatcher();

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        DefaultDispatcher.instance.scheduler.dispatch(runnable, true);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int i) {
        SharedChecks.checkParallelism(i);
        // Asking for at least the pool's maximum size returns this dispatcher unchanged, since no
        // narrower limit would apply.
        if (i >= SchedulerLimits.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
