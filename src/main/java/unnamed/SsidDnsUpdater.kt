/*
 * Decides, from one network snapshot, how private DNS should be handled, with all work done under
 * a shared mutex. A VPN with the override enabled launches the VPN policy job. A missing or
 * unknown SSID resets the evaluator's applied state and schedules a transition. A known SSID
 * either hands off to the watchdog or launches a NetworkChangeWorker. The evaluator's job,
 * lastSpecifier and settling fields and two preference flags carry state from one call to the
 * next.
 */
package unnamed

import android.content.Context
import android.location.LocationManager
import androidx.core.content.edit
import com.pritalix.dnstoggle.DnsToggleApplication
import com.pritalix.dnstoggle.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

suspend fun SsidDnsUpdater(
    appContext: Context,
    snapshot: NetworkSnapshot,
    watchdogManager: WatchdogManager,
    scope: CoroutineScope,
    networks: Map<*, *>?,
    lastSsid: String?,
) {
    // Holding restoreMutex keeps concurrent calls from interleaving their reads and writes of the
    // evaluator fields and preferences.
    DnsPolicyEvaluator.restoreMutex.withLock {
        val app = appContext.applicationContext as DnsToggleApplication
        val prefs = app.getAppPrefs()
        val currentSsid = snapshot.ssid
        val networkId = snapshot.networkId
        val isVpn = snapshot.isVpn
        val isWifi = snapshot.isWifi
        val isValidated = snapshot.isValidated
        val isPrivateDnsActive = snapshot.isPrivateDnsActive
        val capabilities = snapshot.capabilities

        // Set before any branch, so every return path leaves it at this snapshot's SSID, even a
        // null one.
        app.lastDnsOverride = currentSsid

        val vpnOverrideEnabled = prefs.getBoolean("vpn_override_enabled", false)
        val isInVpnOverride = prefs.getBoolean("is_in_vpn_override", false)

        // The old job and the pending watchdog work are cancelled before the new job is launched,
        // so they cannot overlap it. The flag is written only on first entry.
        if (isVpn) {
            if (vpnOverrideEnabled) {
                DnsPolicyEvaluator.job?.cancel()
                watchdogManager.cancelPending()
                if (!isInVpnOverride) {
                    prefs.edit { putBoolean("is_in_vpn_override", true); putString("active_ssid_override", null) }
                }
                DnsPolicyEvaluator.job = scope.launch { applyVpnDnsPolicyJob(appContext) }
                return@withLock
            }
            // VPN without the override enabled: handled like any other network below.
        }
        if (isInVpnOverride) {
            // Leaving the override (the VPN went, or its override was switched off) clears the
            // flag once and tells the user DNS was restored; later updates skip this.
            prefs.edit { putBoolean("is_in_vpn_override", false) }
            DnsPolicyEvaluator.showToast(appContext, appContext.getString(R.string.notif_vpn_dns_restored))
        }

        val normalizedSsid = if (currentSsid != null) normalizeSsid(currentSsid) else null

        // Null, empty after normalization, or the platform's "<unknown ssid>" placeholder all
        // count as having no usable Wi-Fi identity.
        if (normalizedSsid.isNullOrEmpty() || normalizedSsid == "<unknown ssid>") {
            DnsPolicyEvaluator.job?.cancel()
            DnsPolicyEvaluator.dnsApplied = false
            DnsPolicyEvaluator.lastSpecifier = null
            DnsPolicyEvaluator.lastToastHostname = null
            watchdogManager.cancelPending()
            if (prefs.getString("active_ssid_override", null) != null) {
                prefs.edit { putString("active_ssid_override", null) }
            }

            val isLocationEnabled = appContext.getSystemService(LocationManager::class.java)?.isLocationEnabled == true
            val hasProfiles = !DnsProfileStore.profiles.value.isNullOrEmpty()

            // settling latches the location warning so it shows once while location is off and
            // profiles exist. It is cleared whenever that condition fails or a real SSID arrives.
            if (!isLocationEnabled && hasProfiles) {
                if (!DnsPolicyEvaluator.settling) {
                    ThemeColors.toast(appContext, appContext.getString(R.string.warning_location_disabled))
                    DnsPolicyEvaluator.settling = true
                }
            } else {
                DnsPolicyEvaluator.settling = false
            }

            DnsPolicyEvaluator.scheduleTransition(appContext, watchdogManager, false)
            return@withLock
        }

        DnsPolicyEvaluator.settling = false

        val profile = (DnsProfileStore.profiles.value ?: emptyList()).firstOrNull { it.ssid == currentSsid }
        var hostname = profile?.hostname
        if (profile == null || hostname == null) {
            // No hostname from a profile: use the evaluator's fallback hostname.
            hostname = DnsPolicyEvaluator.resolveLastHostname(appContext)
        }

        // Private DNS applies IF:
        // 1. No profile exists OR
        // 2. Profile exists, is enabled, AND hostname exists
        val shouldHostname = profile == null || (profile.enabled && hostname != null)

        // True only when both ids are known and differ. For example, last "A" and now "B" gives
        // true, while a null lastSpecifier after a reset gives false.
        val isSwitch = networkId != null && DnsPolicyEvaluator.lastSpecifier != null && networkId != DnsPolicyEvaluator.lastSpecifier

        // This path neither cancels the evaluator job nor updates lastSpecifier. The non-null
        // assertion holds because a non-empty normalized SSID needs a non-null currentSsid.
        if (shouldHostname && (!isWifi || !isValidated)) {
            watchdogManager.pendingRestore?.cancel()
            watchdogManager.pendingRestore = null
            watchdogManager.applyForNetwork(currentSsid!!, capabilities, networks, lastSsid, isPrivateDnsActive)
            return@withLock
        }

        // Recorded before launch, so the next call's isSwitch compares against this network.
        DnsPolicyEvaluator.lastSpecifier = networkId
        DnsPolicyEvaluator.job?.cancel()
        watchdogManager.cancelPending()
        // A null networks map becomes empty. A null capabilities value throws here instead.
        DnsPolicyEvaluator.job = scope.launch(
            block = NetworkChangeWorker(shouldHostname, isSwitch, profile, prefs, currentSsid!!, watchdogManager, appContext, capabilities!!, networks ?: emptyMap<Any, Any>(), lastSsid, isPrivateDnsActive, networkId)
        )
    }
}
