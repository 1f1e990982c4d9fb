/*
 * Handles one network change. After a settling delay it applies the DNS rule of the matched
 * profile, or the default mode when no profile matched. It then restarts monitoring or the
 * watchdog through the shared WatchdogManager. DnsPolicyEvaluator.isEvaluating stays true for the
 * whole run.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.NetworkCapabilities
import com.pritalix.dnstoggle.DnsToggleApplication
import com.pritalix.dnstoggle.R
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NetworkChangeWorker(isFirstEvent: Boolean, isSuspended: Boolean, profile: NetworkState?, prefs: SharedPreferences, ssid: String, watchdogManager: WatchdogManager, context: Context, capabilities: NetworkCapabilities, networks: Map<*, *>, lastSsid: String?, privateDnsActive: Boolean, networkId: String?) : suspend (CoroutineScope) -> Unit {
    private val context: Context = context
    private val networkId: String? = networkId
    private val prefs: SharedPreferences = prefs
    private val ssid: String = ssid
    private val networks: Map<*, *> = networks
    private val profile: NetworkState? = profile
    private val watchdogManager: WatchdogManager = watchdogManager
    private val capabilities: NetworkCapabilities = capabilities
    private val lastSsid: String? = lastSsid
    private val privateDnsActive: Boolean = privateDnsActive
    private val isFirstEvent: Boolean = isFirstEvent
    private val isSuspended: Boolean = isSuspended

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    private suspend fun run() {
        DnsPolicyEvaluator.isEvaluating = true
        try {
            // Follow-up events wait 150 ms; a first event waits 2000 ms when suspended and 500 ms
            // otherwise.
            if (!this.isFirstEvent) {
                delay(150.milliseconds)
            } else {
                if (this.isSuspended) {
                    delay(2000.milliseconds)
                } else {
                    delay(500.milliseconds)
                }
            }
            val matchedProfile: NetworkState? = this.profile
            if (matchedProfile != null) {
                // Case 1: Matched Rule
                val watchdogDisabled = matchedProfile.connectivityWatchdog
                // The override is rewritten only when it differs from the current SSID.
                if (prefs.getString(
                        "active_ssid_override",
                        null
                    ) != ssid
                ) {
                    prefs.edit().putString("active_ssid_override", ssid).apply()
                }
                if (matchedProfile.enabled) {
                    watchdogManager.cancel()
                    var dns = matchedProfile.hostname
                    // A profile with no hostname falls back to the default hostname; if that is
                    // null too, the default mode is applied instead of hostname mode.
                    if (dns == null) {
                        dns = DnsPolicyEvaluator.getDefaultHostname(context)
                    }
                    if (dns != null) {
                        watchdogManager.watchdogJob?.cancel(null)
                        watchdogManager.watchdogJob = null
                        DnsPolicyEvaluator.enablePrivateDns(
                            context,
                            "hostname",
                            ssid,
                            R.string.notif_dns_enabled_auto,
                            dns
                        )
                    } else {
                        DnsPolicyEvaluator.applyDefaultMode(context, true)
                    }

                    watchdogManager.startMonitoring(
                        ssid,
                        capabilities,
                        networks,
                        lastSsid,
                        privateDnsActive
                    )
                    // Returning here skips the no-profile path below, so the default mode never
                    // overrides the profile's setting; finally still resets the flag.
                    return
                } else {
                    watchdogManager.cancel()
                    val offMode = matchedProfile.offMode
                    val msgId = if (watchdogDisabled) R.string.notif_connectivity_watchdog_disabled
                    else R.string.notif_dns_disabled_auto
                    watchdogManager.watchdogJob?.cancel(null)
                    watchdogManager.watchdogJob = null
                    // This shadows the constructor's prefs, so the default off mode is read from
                    // the application's preferences, not from the SharedPreferences passed in.
                    val prefs =
                        (context.applicationContext as DnsToggleApplication).preferences()
                    // Order is profile off mode, then stored default_off_mode, then opportunistic;
                    // the inner check covers a null result from getString.
                    var mode = offMode
                    if (mode == null) {
                        mode = prefs.getString("default_off_mode", "opportunistic")
                        if (mode == null) mode = "opportunistic"
                    }
                    DnsPolicyEvaluator.disablePrivateDns(context, mode!!, ssid, msgId)
                    // When the watchdog invokes this callback, policy is evaluated again through
                    // reevaluate with true.
                    watchdogManager.startWatchdog(
                        ssid,
                        watchdogDisabled,
                        networkId
                    ) { DnsPolicyEvaluator.reevaluate(context, true) }
                    return
                }
            } else if (this.prefs.getString("active_ssid_override", null) != null) {
                this.prefs.edit().putString("active_ssid_override", null).apply()
            }
            // Reached only when no profile matched.
            DnsPolicyEvaluator.applyDefaultMode(context, true)
            watchdogManager.cancel()
            watchdogManager.startMonitoring(
                ssid,
                capabilities,
                networks,
                lastSsid,
                privateDnsActive
            )
        } finally {
            // Resetting in finally keeps an exception or a cancellation during a delay from
            // leaving the flag stuck true.
            DnsPolicyEvaluator.isEvaluating = false
        }
    }
}
