package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The DoT reachability of a saved hostname, as shown on the DNS card. */
enum class DnsReachability { TESTING, REACHABLE, UNREACHABLE }

/**
 * Reachability of the saved hostnames (TCP connect to port 853), keyed by hostname.
 */
object DnsStateStore {
    @JvmField val dispatcher: IoContext = IoContext.instance
    @JvmField val hostStates = MutableStateFlow<Map<String, DnsReachability>>(emptyMap())
    /**
     * SupervisorJob keeps one failed test from cancelling the others; this scope is never
     * cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts a reachability test of [hostname], or drops its state while tests are disabled. */
    @JvmStatic
    fun checkHost(hostname: String, testDisabled: Boolean) {
        if (testDisabled) {
            // update applies the removal atomically, so a concurrent change is not lost; removing
            // an absent host does nothing.
            hostStates.update { it - hostname }
            return
        }
        // Each call starts a new test on the IO scope and returns at once.
        scope.launch { testHostReachabilityJob(hostname) }
    }

    /** A hostname was removed from the saved list: its state goes too. */
    @JvmStatic
    fun onRemoved(hostname: String) {
        // Same atomic removal as in checkHost.
        hostStates.update { it - hostname }
    }
}
