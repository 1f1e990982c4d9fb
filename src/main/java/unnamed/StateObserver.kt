package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The lifecycle observer behind LifecycleObserverTask.observe (androidx repeatOnLifecycle): on
 * [startEvent] it starts [retryLoop] in [scope] (one run at a time, guarded by [mutex]), on
 * [stopEvent] it cancels that run, and when the lifecycle is destroyed it resumes [cont] so
 * observe returns.
 */
class StateObserver(
    private val startEvent: Lifecycle.Event,
    private val disposable: MutableRef<Job>,
    private val scope: CoroutineScope,
    private val stopEvent: Lifecycle.Event,
    private val cont: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val retryLoop: PermissionRetryLoop,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            // The mutex makes a new run wait until the previous one ends. coroutineScope keeps the
            // lock until every child the loop launched has finished.
            disposable.value = scope.launch {
                mutex.withLock { coroutineScope { retryLoop.invoke(this) } }
            }
            // The start event handles nothing further.
            return
        }
        if (event == stopEvent) {
            disposable.value?.cancel()
            disposable.value = null
        }
        // Resuming a continuation that is already completed or cancelled throws, hence the
        // isActive check.
        if (event == Lifecycle.Event.ON_DESTROY && cont.isActive) {
            cont.resume(Unit)
        }
    }
}
