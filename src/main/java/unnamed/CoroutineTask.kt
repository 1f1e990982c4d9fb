package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Loads one store from its preferences (launched by DnsToggleApplication on the store's IO scope):
 * kind 5 PrefsUtil (VPN DNS), 3 DnsProfileStore (Wi-Fi profiles), 1 WifiStateHolder (hosts).
 */
class CoroutineTask(private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    /**
     * The arity and continuation arguments are accepted and dropped; only kind affects behaviour.
     */
    constructor(arity: Int, continuation: Any?, kind: Byte) : this(kind)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other kind fails with IllegalArgumentException when invoked, not when constructed.
        when (kind.toInt()) {
            5 -> PrefsUtil.load()
            3 -> DnsProfileStore.load()
            1 -> WifiStateHolder.load()
            else -> throw IllegalArgumentException("Unknown store kind $kind")
        }
    }
}
