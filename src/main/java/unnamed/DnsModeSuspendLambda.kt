package unnamed

import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One suspend body shared by many coroutines; the variant byte picks which flow this instance
 * collects, so each launch needs a distinct variant.
 */
class DnsModeSuspendLambda(
    private val owner: DnsHost,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    // Variants 0..20 each observe one state flow and forward it to the matching DnsModeTask;
    // the last one reads the current private DNS settings and hands them over on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        // The DnsModeTask index does not always equal the variant: variant 10 maps to task 0 and
        // variant 13 to task 11, so renumbering must keep both sides in step.
        when (variant.toInt()) {
            0 -> AppSettings.vpnOverrideEnabled.collect(DnsModeTask(owner, 1))
            1 -> AppSettings.autoSwitchEnabled.collect(DnsModeTask(owner, 2))
            2 -> AppSettings.defaultHostname.collect(DnsModeTask(owner, 3))
            3 -> AppSettings.settleDelay.collect(DnsModeTask(owner, 4))
            4 -> AppSettings.notificationsEnabled.collect(DnsModeTask(owner, 5))
            5 -> AppSettings.themeMode.collect(DnsModeTask(owner, 6))
            6 -> AppSettings.dynamicColor.collect(DnsModeTask(owner, 7))
            7 -> AppSettings.toastsEnabled.collect(DnsModeTask(owner, 8))
            8 -> AppSettings.cellularMode.collect(DnsModeTask(owner, 9))
            9 -> AppSettings.cellularHostname.collect(DnsModeTask(owner, 10))
            10 -> SsidProfileRepository.profiles.collect(DnsModeTask(owner, 0))
            11 -> AppSettings.locationWarningEnabled.collect(DnsModeTask(owner, 12))
            12 -> ConnectionState.current.collect(DnsModeTask(owner, 13))
            13 -> HostnameHistory.entries.collect(DnsModeTask(owner, 11))
            14 -> PermissionState.granted.collect(DnsModeTask(owner, 14))
            15 -> TileState.label.collect(DnsModeTask(owner, 15))
            16 -> TileState.active.collect(DnsModeTask(owner, 16))
            17 -> TileState.subtitle.collect(DnsModeTask(owner, 17))
            18 -> AppSettings.debugLogging.collect(DnsModeTask(owner, 18))
            19 -> AppSettings.startOnBoot.collect(DnsModeTask(owner, 19))
            20 -> AppSettings.tileEnabled.collect(DnsModeTask(owner, 20))
            else -> {
                // Any variant above 20 falls through to this settings read rather than failing.
                val resolver = owner.context.contentResolver
                val mode = Settings.Global.getString(resolver, "private_dns_mode")
                val specifier = Settings.Global.getString(resolver, "private_dns_specifier")
                // Either setting may be null when never written; both are passed on unchanged.
                withContext(Dispatchers.Main, ApplyPrivateDns(owner, mode, specifier))
            }
        }
    }
}
