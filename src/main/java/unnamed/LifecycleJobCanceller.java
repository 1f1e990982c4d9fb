package unnamed;

public final class LifecycleJobCanceller implements LifecycleStateObserver, ScopeProvider {
    public final ScopeContext coroutineContext;
    public final LifecycleTracker lifecycle;

    public LifecycleJobCanceller(LifecycleTracker lifecycle, ScopeContext coroutineContext) {
        CancellableJob job;
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // If the lifecycle is already destroyed, the job is cancelled now rather than waiting for
        // a state change.
        if (lifecycle.state == LifecycleState.DESTROYED && (job = (CancellableJob) coroutineContext.get(JobKey.INSTANCE)) != null) {
            job.cancel(null);
        }
    }

    @Override
    public final ScopeContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, Event event) {
        LifecycleTracker lifecycleTracker = this.lifecycle;
        // Covers DESTROYED and any state ordered before it. The observer is removed before
        // cancelling, and a context without a job has nothing to cancel.
        if (lifecycleTracker.state.compareTo(LifecycleState.DESTROYED) <= 0) {
            lifecycleTracker.removeObserver(this);
            CancellableJob job2 = (CancellableJob) this.coroutineContext.get(JobKey.INSTANCE);
            if (job2 != null) {
                job2.cancel(null);
            }
        }
    }
}
