package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Checks [hostname] on the DNS-over-TLS port.
 */
suspend fun DnsStateCoroutine(hostname: String): Any? = checkHostReachable(hostname, 853)

/**
 * Runs the hostname verification in its own coroutine scope.
 */
suspend fun DnsStateScopedCoroutine(hostname: String): Any? =
    coroutineScope {
        // Any child coroutines launched during verification finish before this returns.
        verifyHostname(hostname)
    }
