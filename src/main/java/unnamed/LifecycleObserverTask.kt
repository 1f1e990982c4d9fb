/*
 * Suspends a coroutine while a lifecycle observer stays attached, and separately runs a hostname
 * check that stores and reports an SSID when it passes. observe gives a StateObserver the
 * continuation, the ON_START/ON_STOP pair, a fresh mutex, the scope, the retry loop and a job
 * holder, then waits until that continuation ends. Its finally block then cancels any job that was
 * stored and detaches the observer.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class LifecycleObserverTask {

    suspend fun observe(lifecycle: Lifecycle, scope: CoroutineScope, retryLoop: PermissionRetryLoop) {
        // Returns at once when the lifecycle is already DESTROYED, so no observer is added and
        // nothing suspends.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val disposable = MutableRef<Job>()
        val observerRef = MutableRef<LifecycleEventObserver>()
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val mutex = Mutex()
                val observer = StateObserver(
                    startEvent = Lifecycle.Event.ON_START,
                    disposable = disposable,
                    scope = scope,
                    stopEvent = Lifecycle.Event.ON_STOP,
                    cont = cont,
                    mutex = mutex,
                    retryLoop = retryLoop
                )
                observerRef.value = observer
                lifecycle.addObserver(observer)
            }
        } finally {
            // Runs after a normal resume and after cancellation alike; either holder may still be
            // empty, hence the null-safe calls.
            disposable.value?.cancel()
            observerRef.value?.let { lifecycle.removeObserver(it) }
        }
    }

    suspend fun fetch(source: WatchdogManager, hostname: String, owner: String, ssid: String, callback: InstallCallback) {
        // When check returns false, nothing is stored and the callback is never invoked.
        if (source.checker.check(hostname, owner)) {
            DnsProfileStore.update(ssid)
            callback.onResult(ssid)
        }
    }
}
