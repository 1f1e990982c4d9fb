package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Checks [hostname] on the DNS-over-TLS port.
 */
suspend fun checkHostOnDotPort(hostname: String): Any? = DnsManager.checkHostReachable(hostname, 853)

/**
 * Runs the hostname verification in its own coroutine scope.
 */
suspend fun verifyHostnameInScope(hostname: String): Any? =
    coroutineScope {
        // Any child coroutines launched during verification finish before this returns.
        verifyHostname(hostname)
    }

/** Syntax check (at most 253 characters, valid labels) followed by the DoT reachability check. */
suspend fun verifyHostname(hostname: String): Boolean =
    hostname.length <= 253 &&
        Regex("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$").matches(hostname) &&
        DnsManager.checkHostReachable(hostname, 853)

/** A reachability check of [host] on port 853, run by invoking it ([kind] tells the call sites apart). */
class DnsStateCoroutine(private val host: String, continuation: Any?, private val kind: Int) {
    suspend operator fun invoke(): Boolean = DnsManager.checkHostReachable(host, 853)
}
