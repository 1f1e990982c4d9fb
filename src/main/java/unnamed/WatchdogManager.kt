package unnamed

import android.content.Context
import android.net.NetworkCapabilities
import android.provider.Settings
import com.pritalix.dnstoggle.DnsToggleApplication
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The monitoring service's jobs around one network: the delayed restore after a disconnect
 * ([transitionJob]), the immediate policy run for a network that is not validated yet
 * ([pendingRestore]) and the connectivity watchdog ([watchdogJob]).
 */
class WatchdogManager(
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    private val monitor: NetworkMonitor,
) {
    @JvmField var transitionJob: Job? = null
    @JvmField var watchdogJob: Job? = null
    @JvmField var pendingRestore: Job? = null
    @JvmField val checker = HostChecker(monitor)

    private val prefs get() = (context.applicationContext as DnsToggleApplication).appPrefs

    /** Drops a scheduled disconnect restore: a network is there again. */
    fun cancel() {
        // Cleared to null so a later cancel() is a no-op.
        transitionJob?.cancel()
        transitionJob = null
    }

    /** Stops the work started for the previous network: the immediate run and the watchdog. */
    fun cancelPending() {
        // Both jobs belong to the previous network, so they are stopped and cleared together.
        pendingRestore?.cancel()
        pendingRestore = null
        watchdogJob?.cancel()
        watchdogJob = null
    }

    /**
     * Starts the connectivity watchdog for [ssid] if it is enabled: after the debounce it reverts
     * the network to opportunistic DNS when Wi-Fi stays unvalidated in hostname mode while the
     * probe targets answer.
     */
    fun startMonitoring(ssid: String, capabilities: NetworkCapabilities?, networks: Map<*, *>?, lastSsid: String?, privateDnsActive: Boolean) {
        // The earlier watchdog is stopped even when the feature is now off, so at most one runs.
        watchdogJob?.cancel()
        watchdogJob = null
        if (!prefs.getBoolean("connectivity_watchdog_enabled", false)) return
        // Seconds, 15 when unset. The first argument below is true when the value is zero or
        // negative.
        val debounce = prefs.getInt("connectivity_watchdog_debounce_seconds", 15)
        val targets = probeTargets()
        // A missing setting counts as off.
        val mode = Settings.Global.getString(context.contentResolver, "private_dns_mode") ?: "off"
        watchdogJob = scope.launch {
            NetworkWatchdog(debounce <= 0, debounce, monitor.capabilities, mode, this@WatchdogManager, ssid, targets).run()
        }
    }

    /**
     * For a network whose profile turns Private DNS off. When the watchdog made that profile
     * ([watchdogDisabled]), keeps checking the DNS host on port 853 and, once it answers, turns
     * the profile back on and calls [onRecovered].
     */
    fun startWatchdog(ssid: String, watchdogDisabled: Boolean, networkId: String?, onRecovered: () -> Unit) {
        watchdogJob?.cancel()
        watchdogJob = null
        // Runs only for profiles the watchdog itself turned off. An off profile made any other way
        // is left alone.
        if (!watchdogDisabled || !prefs.getBoolean("connectivity_watchdog_enabled", false)) return
        // At least one second, so a zero or negative setting cannot spin the loop without pausing.
        val debounce = prefs.getInt("connectivity_watchdog_debounce_seconds", 15).coerceAtLeast(1)
        watchdogJob = scope.launch {
            while (isActive) {
                // Waits before every probe, the first one included.
                delay(debounce.seconds)
                // Only while the same network is still the current one.
                val snapshot = monitor.state.value
                // A null snapshot differs from ssid and ends the job. networkId is compared only
                // when it is known.
                if (snapshot?.ssid != ssid || (networkId != null && snapshot.networkId != networkId)) return@launch
                // The host of this network's profile, the one that failed; else the default one.
                val host = DnsProfileStore.profiles.value?.firstOrNull { it.ssid == ssid }?.hostname
                    ?: DnsPolicyEvaluator.getDefaultHostname(context) ?: continue
                // When no host was found, the loop above waited again instead of ending. Otherwise
                // the host is probed on port 853 while still on ssid.
                if (checker.check(host, ssid)) {
                    DnsProfileStore.applyMode(ssid, null, null, true, false, true)
                    onRecovered()
                    // Stops after one recovery. onRecovered runs only after the profile has been
                    // switched back on.
                    return@launch
                }
            }
        }
    }

    /**
     * Applies the policy for a known network that is not validated yet, without the usual
     * debounce, and remembers the job in [pendingRestore].
     */
    fun applyForNetwork(ssid: String, capabilities: NetworkCapabilities?, networks: Map<*, *>?, lastSsid: String?, privateDnsActive: Boolean) {
        // Without capabilities nothing is scheduled, and pendingRestore keeps its previous job.
        val caps = capabilities ?: return
        // The first profile matching ssid is used, or null when the network has none.
        val profile = (DnsProfileStore.profiles.value ?: emptyList()).firstOrNull { it.ssid == ssid }
        pendingRestore = scope.launch(
            block = NetworkChangeWorker(false, false, profile, prefs, ssid, this, context, caps, networks ?: emptyMap<Any, Any>(), lastSsid, privateDnsActive, monitor.state.value?.networkId)
        )
    }

    /**
     * True when at least one probe target in [targets] (comma-separated "host", "host:port" or
     * "[v6]:port"; the port defaults to 443) accepts a TCP connection: the network itself works,
     * so a failing validation is down to DNS.
     */
    suspend fun reachabilityCheck(targets: String): Boolean {
        for (target in targets.split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val colon = target.lastIndexOf(':')
            // One colon, or one after a bracketed IPv6 address, separates the port.
            val port = if (colon > 0 && (target.indexOf(':') == colon || target.startsWith("["))) target.substring(colon + 1).toIntOrNull() else null
            val host = (if (port != null) target.substring(0, colon) else target).removePrefix("[").removeSuffix("]")
            // Stops at the first target that answers. An empty or blank list returns false.
            if (DnsManager.checkHostReachable(host, port ?: 443)) return true
        }
        return false
    }

    /**
     * The stored preference wins, then the app setting, and an empty string when neither is set.
     */
    private fun probeTargets(): String =
        prefs.getString("connectivity_watchdog_probe_targets", null) ?: (AppSettings.probeTargets.value ?: "")
}

/** Probes a Private DNS host (DNS-over-TLS, port 853) while the device is still on a given Wi-Fi. */
class HostChecker(private val monitor: NetworkMonitor) {
    /**
     * The SSID is checked first, so no probe runs once the device has left the network.
     */
    suspend fun check(hostname: String, ssid: String): Boolean =
        monitor.state.value?.ssid == ssid && DnsManager.checkHostReachable(hostname, 853)
}
