/*
 * Runs the check on target, and checks previous only if the first check succeeds.
 */
package unnamed

suspend fun checkBoth(previous: String, target: String): Boolean =
    DnsManager.hostChecks.both(DnsStateCoroutine(target, null, 1), DnsStateCoroutine(previous, null, 2))
