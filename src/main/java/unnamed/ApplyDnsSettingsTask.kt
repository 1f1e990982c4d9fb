package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks on the IO dispatcher that [hostname] serves DNS-over-TLS; returns false if anything throws.
 */
suspend fun checkDnsOverTls(
    hostname: String,
    primaryVersion: Int,
    secondaryVersion: Int,
): Boolean {
    return try {
        val applier =
            DnsSettingsApplier(
                hostname,
                primaryVersion.toShort(),
                secondaryVersion.toShort(),
            )
        withContext(Dispatchers.IO) {
            applier.verifyHandshake()
        }
        true
    } catch (_: Exception) {
        false
    }
}
