package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies DNS settings on the IO dispatcher; returns false if anything throws.
 */
suspend fun ApplyDnsSettingsTask(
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
            applier.applyDnsSettings()
        }
        true
    } catch (_: Exception) {
        false
    }
}
