/*
 * Holds small suspend jobs: reachability tests of private DNS hosts on port 853 (DNS-over-TLS),
 * published into DnsStateStore.hostStates; a delayed VPN DNS policy run guarded by a flag; and a
 * never-ending observation of the profile store.
 */
package unnamed

import android.content.Context
import com.pritalix.dnstoggle.DnsToggleApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.milliseconds

suspend fun isHostCheckFailing(host: String): Boolean =
    DnsManager.hostChecks.negate(DnsStateCoroutine(host, null, 0))

suspend fun runHostCheck(check: DnsStateCoroutine) {
    check()
}

suspend fun checkHostReachableJob(host: String) {
    val isReachable = DnsManager.checkHostReachable(host, 853)
    val state = if (isReachable) DnsReachability.REACHABLE else DnsReachability.UNREACHABLE
    // update swaps in a new map atomically, adding or overwriting the host's entry.
    DnsStateStore.hostStates.update { current -> current + (host to state) }
}

suspend fun testHostReachabilityJob(host: String) {
    // TESTING is published first, so observers see a pending state during the probe, which can
    // take up to 3 seconds.
    DnsStateStore.hostStates.update { current -> current + (host to DnsReachability.TESTING) }
    checkHostReachableJob(host)
}

suspend fun applyVpnDnsPolicyJob(context: Context) {
    // Flag stays set while the delayed policy update is pending or running
    DnsPolicyEvaluator.isApplying = true
    try {
        delay(500.milliseconds)
        DnsPolicyEvaluator.applyVpnDnsPolicy(context)
    } finally {
        // The flag is cleared in finally, so cancellation during the 500 ms delay also resets it.
        DnsPolicyEvaluator.isApplying = false
    }
}

/**
 * collect on a StateFlow never completes, so this runs until its coroutine is cancelled.
 */
suspend fun observeProfilesJob(app: DnsToggleApplication): Nothing =
    (DnsProfileStore.profiles as kotlinx.coroutines.flow.StateFlow<List<NetworkState>?>).collect(ProfileListCollector(app))
