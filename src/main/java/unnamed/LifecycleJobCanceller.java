/*
 * Ties a coroutine scope to a Lifecycle. Its Job is cancelled at construction if the lifecycle is
 * already destroyed, or later when a state change finds it destroyed, at which point the observer
 * also unregisters itself. Construction does not register the observer.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleJobCanceller implements LifecycleEventObserver, CoroutineScope {
    public final CoroutineContext coroutineContext;
    public final Lifecycle lifecycle;

    public LifecycleJobCanceller(Lifecycle lifecycle, CoroutineContext coroutineContext) {
        Job job;
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED && (job = coroutineContext.get(Job.Key)) != null) {
            job.cancel(null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Event event) {
        Lifecycle lifecycle = this.lifecycle;
        // DESTROYED is the lowest state, so this holds only when the lifecycle is destroyed. A
        // context without a Job is just unregistered.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            Job job = this.coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
