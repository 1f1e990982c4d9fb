/*
 * Starts one of twenty-two coroutine bodies, chosen by a variant byte, for a DnsToggleState owner.
 * Variants 0 to 20 each collect one flow into a DnsModeTask built with the same owner. Every other
 * byte value reads the system private DNS settings and applies them on the main dispatcher.
 */
package unnamed

import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DnsModeSuspendLambda(
    private val owner: DnsToggleState,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Takes an extra second argument that it ignores, and keeps only owner and variant.
     */
    constructor(owner: DnsToggleState, continuation: Any?, variant: Byte) : this(owner, variant)

    // Variants 0..20 each observe one state flow and forward it to the matching DnsModeTask;
    // the last one reads the current private DNS settings and hands them over on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        // The DnsModeTask index usually equals variant + 1, but 10 to 13 differ: 10 maps to 0, 11
        // to 12, 12 to 13 and 13 to 11. From 14 on, the index equals the variant.
        when (variant.toInt()) {
            0 -> PrefsUtil.overrideEnabled.collect(DnsModeTask(owner, 1))
            1 -> AppSettings.autoSaveState.collect(DnsModeTask(owner, 2))
            2 -> AppSettings.defaultOffMode.collect(DnsModeTask(owner, 3))
            3 -> AppSettings.debounceSeconds.collect(DnsModeTask(owner, 4))
            4 -> AppSettings.vpnHostnameWarning.collect(DnsModeTask(owner, 5))
            5 -> AppSettings.authMode.collect(DnsModeTask(owner, 6))
            6 -> AppSettings.hideLauncherIcon.collect(DnsModeTask(owner, 7))
            7 -> AppSettings.showToast.collect(DnsModeTask(owner, 8))
            8 -> PrefsUtil.dnsMode.collect(DnsModeTask(owner, 9))
            9 -> PrefsUtil.hostname.collect(DnsModeTask(owner, 10))
            10 -> DnsProfileStore.profiles.collect(DnsModeTask(owner, 0))
            11 -> AppSettings.activeSsid.collect(DnsModeTask(owner, 12))
            12 -> NetworkMonitor.current.collect(DnsModeTask(owner, 13))
            13 -> WifiStateHolder.hosts.collect(DnsModeTask(owner, 11))
            14 -> AppSettings.autoSaveHost.collect(DnsModeTask(owner, 14))
            15 -> AppSettings.probeTargets.collect(DnsModeTask(owner, 15))
            16 -> AppSettings.inVpnOverride.collect(DnsModeTask(owner, 16))
            17 -> AppSettings.strictOff.collect(DnsModeTask(owner, 17))
            18 -> AppSettings.disableDnsTest.collect(DnsModeTask(owner, 18))
            19 -> AppSettings.watchdogEnabled.collect(DnsModeTask(owner, 19))
            20 -> DnsStateStore.hostStates.collect(DnsModeTask(owner, 20))
            else -> {
                // Any byte outside 0 to 20 lands here, including negative ones such as -1. Either
                // setting string may be null when the key is unset, and both are passed on
                // unchanged.
                val resolver = owner.context.contentResolver
                val mode = Settings.Global.getString(resolver, "private_dns_mode")
                val specifier = Settings.Global.getString(resolver, "private_dns_specifier")
                withContext(Dispatchers.Main, ApplyPrivateDns(owner, mode, specifier))
            }
        }
    }
}
