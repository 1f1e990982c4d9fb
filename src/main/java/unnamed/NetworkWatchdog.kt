/*
 * Waits timeoutSeconds unless skipDelay is set, then calls DnsProfileStore.applyMode with
 * "opportunistic" for ssid only when every gate passes. The first Wi-Fi network must not be
 * validated, mode must be "hostname", the application's lastDnsOverride must equal ssid, and the
 * connectivity_watchdog_enabled preference must be on. Without skipDelay, reachabilityCheck on
 * probeTargets must also return true.
 */
package unnamed

import android.net.NetworkCapabilities
import com.pritalix.dnstoggle.DnsToggleApplication
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class NetworkWatchdog(
    private val skipDelay: Boolean,
    private val timeoutSeconds: Int,
    private val networks: Map<*, NetworkCapabilities>,
    private val mode: String,
    private val holder: WatchdogManager,
    private val ssid: String,
    private val probeTargets: String,
) {

    suspend fun run() {
        val context = holder.context
        if (!skipDelay) {
            delay(timeoutSeconds.toDuration(DurationUnit.SECONDS))
        }

        val wifiCapabilities = networks.values.firstOrNull { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }

        // With no Wi-Fi entry the safe call yields null, which is not true, so a missing Wi-Fi
        // network still passes this gate.
        if (wifiCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true ||
            mode != "hostname") return

        val app = context.applicationContext as DnsToggleApplication
        if (app.lastDnsOverride != ssid) return
        if (!app.appPrefs.getBoolean("connectivity_watchdog_enabled", false)) return

        // skipDelay skips the reachability probe as well as the wait.
        if (skipDelay) {
            DnsProfileStore.applyMode(ssid, null, "opportunistic", false, true, true)
            return
        }
        if (!holder.reachabilityCheck(probeTargets)) return

        DnsProfileStore.applyMode(ssid, null, "opportunistic", false, true, true)
    }
}
