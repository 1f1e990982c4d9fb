package unnamed

import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.pritalix.dnstoggle.DnsToggleApplication
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.service.DnsToggleService
import com.pritalix.dnstoggle.service.WifiMonitoringService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * State here is process-wide and shared by every caller, so job, settling and lastToastHostname
 * outlive any one service or activity.
 */
object DnsPolicyEvaluator {
    /**
     * Serializes restores so two callers cannot interleave specifier and mode writes.
     */
    val restoreMutex = Mutex()
    var job: Job? = null
    var settling = false
    var pendingRestore = false
    var lastToastHostname: String? = null
    var lastSpecifier: String? = null

    /** True while a delayed Wi-Fi policy update (NetworkChangeWorker) runs. */
    @Volatile var isEvaluating = false

    /** True while the delayed VPN DNS policy update is pending or running. */
    @Volatile var isApplying = false

    /** True once a Wi-Fi profile's DNS setting was applied for the current network. */
    @Volatile var dnsApplied = false

    /** How long a disconnect must last before the preferred DNS policy is restored. */
    private const val SETTLE_DELAY_MS = 3000L

    /**
     * Reports [message] and also shows it as a toast when toast notifications are enabled.
     */
    fun showToast(
        context: Context,
        message: String
    ) {
        // Runs before the preference check, so it happens even when toasts are turned off.
        ThemeColors.postAlertNotification(context, message)
        if ((context.applicationContext as DnsToggleApplication)
                .appPrefs
                .getBoolean("show_toast_notification", true)
        ) {
            // Posted to the main looper so callers on background coroutines can still show a
            // toast.
            Handler(Looper.getMainLooper()).post(ToastRunnable(context, message))
        }
    }

    /**
     * Applies the DNS mode and hostname configured for VPN connections.
     */
    fun applyVpnDnsPolicy(context: Context) {
        val vpnHostname = PrefsUtil.vpnDnsHostname.value as String?
        val vpnMode = PrefsUtil.vpnDnsMode.value as String?
        val resolver = context.contentResolver
        val currentMode = Settings.Global.getString(resolver, "private_dns_mode")
        val currentSpecifier = Settings.Global.getString(resolver, "private_dns_specifier")

        // If VPN requires a specific mode, enforce it if it differs
        if (vpnMode != "hostname") {
            // A null vpnMode differs from any set mode and is passed on to writePrivateDnsMode as
            // null.
            if (currentMode != vpnMode) {
                writePrivateDnsMode(context, vpnMode, null)
                showToast(context, context.getString(R.string.notif_vpn_dns_applied))
            }
        } else if (vpnHostname != null) {
            // Rewrites only when the mode or the hostname differs, so repeated calls stay quiet.
            if (currentMode != "hostname" || currentSpecifier != vpnHostname) {
                try {
                    // Push the VPN hostname before switching to hostname mode
                    Settings.Global.putString(resolver, "private_dns_specifier", vpnHostname)
                    writePrivateDnsMode(context, "hostname", null)
                    showToast(context, context.getString(R.string.notif_vpn_dns_applied))
                } catch (e: SecurityException) {
                    Log.e("DnsPolicyEvaluator", "Failed to apply VPN DNS hostname", e)
                }
            }
        }
    }

    /**
     * Launches the handling of a network change in [scope].
     */
    fun handleNetworkChange(
        context: Context,
        scope: CoroutineScope,
        event: NetworkSnapshot,
        overrides: Map<*, *>?,
        service: WatchdogManager,
        ssid: String?,
    ) {
        scope.launch { SsidDnsUpdater(context, event, service, scope, overrides, ssid) }
    }

    /**
     * Puts back the user's preferred DNS mode unless a VPN, SSID or location override currently
     * owns the setting.
     */
    fun restoreDnsPolicy(
        context: Context,
        silent: Boolean,
    ) {
        // Unless silent, don't interfere with an active transition or settle job
        if (!silent) {
            // A silent call skips both guards, which lets a finished transition restore while its
            // own job is still marked active.
            if (settling) {
                Log.d("DnsPolicyEvaluator", "Aborting restoration: transition or settle job is active")
                return
            }
            if (job?.isActive == true) {
                Log.d("DnsPolicyEvaluator", "Aborting restoration: transition or settle job is active")
                return
            }
        }
        val app = context.applicationContext as DnsToggleApplication
        val prefs = app.appPrefs
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val hasVpnPass = prefs.getBoolean("is_in_vpn_override", false)
        val isVpnOverrideEnabled = prefs.getBoolean("vpn_override_enabled", false)
        val ssidDnsOverride = prefs.getString("active_ssid_override", null)
        // With no active network or no capabilities this counts as not on a VPN.
        val isUsingVpn =
            cm.activeNetwork
                ?.let { network ->
                    cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } ?: false
        // Check if the current network is one that was turned off by Location
        val lastSsid = app.lastDnsOverride
        val overrides = DnsProfileStore.profiles.value ?: emptyList()
        val locationOff = context.getSystemService(LocationManager::class.java)?.isLocationEnabled == false
        // Holds when the SSID cannot be read because Location is off while Wi-Fi profiles exist:
        // the network may have a profile, so the preferred mode is not forced onto it.
        val isLocationDisabled = lastSsid == null && locationOff && overrides.isNotEmpty()
        // If any of these are active, do NOT restore/switch. Exit early.
        if (hasVpnPass && isVpnOverrideEnabled || isUsingVpn && isVpnOverrideEnabled || ssidDnsOverride != null || isLocationDisabled) {
            return
        }
        // Without a saved preference the live system mode is kept (the DNS picker reads the same
        // default); the platform's default mode is opportunistic.
        val preferredMode = prefs.getString("preferred_dns_mode", null)
            ?: Settings.Global.getString(context.contentResolver, "private_dns_mode") ?: "opportunistic"
        if (preferredMode == "hostname") {
            val resolver = context.contentResolver
            // Null only when there is no usable saved hostname and the system specifier is unset.
            val preferredSpecifier = resolveLastHostname(context)

            if (preferredSpecifier != null) {
                try {
                    // The specifier is written before the mode so hostname mode never turns on
                    // with a stale server.
                    Settings.Global.putString(resolver, "private_dns_specifier", preferredSpecifier)
                    writePrivateDnsMode(context, preferredMode, null)
                } catch (e: SecurityException) {
                    Log.e("DnsPolicyEvaluator", "Failed to restore preferred DNS specifier", e)
                }
            } else {
                // HEALING: Strict policy says hostname, but we don't know which one.
                // Fall back to the default off mode so DNS isn't broken.
                val fallback = prefs.getString("default_off_mode", "opportunistic") ?: "opportunistic"
                writePrivateDnsMode(context, fallback, null)
                val label =
                    if (fallback ==
                        "off"
                    ) {
                        context.getString(R.string.off_strict_label)
                    } else {
                        context.getString(R.string.off_automatic_label)
                    }
                showToast(
                    context,
                    "${context.getString(R.string.keystore_error_title)}: $label",
                )
            }
        } else {
            writePrivateDnsMode(context, preferredMode, null)
        }
    }

    /**
     * Runs [restoreDnsPolicy] while holding [restoreMutex].
     */
    suspend fun restoreDnsPolicyLocked(
        context: Context,
        silent: Boolean,
    ) {
        // Every caller goes through the same mutex, so restores run one at a time.
        restoreMutex.withLock { restoreDnsPolicy(context, silent) }
    }

    /**
     * Writes the private DNS mode, and the specifier too when hostname mode gets a hostname. A
     * toast shows only when verifiedLookupHostname is given and there is something new to
     * announce.
     */
    fun writePrivateDnsMode(
        context: Context,
        mode: String?,
        verifiedLookupHostname: String? = null,
        toastResId: Int = R.string.notif_dns_disabled_auto,
        hostname: String? = null,
    ) {
        try {
            val resolver = context.contentResolver

            // Sync hostname only if we are using hostname mode and it's provided
            var specifierChanged = false
            if (mode == "hostname" && hostname != null) {
                val currentHostname = Settings.Global.getString(resolver, "private_dns_specifier")
                if (currentHostname != hostname) {
                    Settings.Global.putString(resolver, "private_dns_specifier", hostname)
                    specifierChanged = true
                }
            }

            // Read before the writes below, since after them the stored value always equals mode.
            val alreadyInMode = Settings.Global.getString(resolver, "private_dns_mode") == mode
            // Write a different mode first so the final write always registers as a change
            Settings.Global.putString(resolver, "private_dns_mode", if (mode == "off") "opportunistic" else "off")
            Settings.Global.putString(resolver, "private_dns_mode", mode)
            if (verifiedLookupHostname != null) {
                val app = context.applicationContext as DnsToggleApplication
                // While a restore is pending the write still happens, but without a toast.
                if (app.pendingRestore) {
                    // No Toast
                } else if (alreadyInMode && !specifierChanged && lastToastHostname == verifiedLookupHostname) {
                    // Nothing changed and this hostname was already announced
                } else {
                    val label = context.getString(toastResId, verifiedLookupHostname)

                    showToast(context, label)
                    // Remembered so a later identical write with the same hostname stays quiet.
                    lastToastHostname = verifiedLookupHostname
                }
            }

            // Refresh the tile state to match the new settings
            TileManager.requestTileUpdate(
                context,
                ComponentName(context, DnsToggleService::class.java),
            )
        } catch (e: SecurityException) {
            // Without WRITE_SECURE_SETTINGS any write throws. Earlier writes stay in place and the
            // tile is not refreshed.
            Log.e("DnsPolicyEvaluator", "Failed to update DNS setting", e)
        }
    }

    /**
     * Schedules a connectivity transition job (Connect or Disconnect).
     */
    fun scheduleTransition(
        context: Context,
        service: WatchdogManager,
        isConnecting: Boolean,
    ) {
        // A pending settle job from an earlier transition is dropped, and settling is reset so the
        // next restore is not blocked.
        job?.cancel()
        settling = false
        val restore: suspend () -> Unit = { restoreDnsPolicyLocked(context, false) }
        service.transitionJob?.cancel()
        val scope = service.scope
        if (isConnecting) {
            // A connect launch is not stored in transitionJob, so a later call cannot cancel it
            // there.
            scope.launch { runTransition(restore) }
            return
        }
        service.transitionJob = scope.launch { runSettledTransition(restore) }
    }

    /**
     * Returns the last hostname the user picked, or else the current system specifier.
     */
    fun resolveLastHostname(context: Context): String? {
        val app = context.applicationContext as DnsToggleApplication
        val prefs = app.encryptedPrefs
        val lastUsedHostname = prefs.getString("last_used_hostname", null)
        if (lastUsedHostname != null) {
            // A saved value that does not parse to a HostnameEntry is ignored, and the system
            // specifier is used instead.
            val hostname = (ContextHolder.instance.decode(lastUsedHostname) as? HostnameDns)?.hostname
            if (hostname != null) {
                return hostname
            }
        }

        return Settings.Global.getString(context.contentResolver, "private_dns_specifier")
    }

    /** The hostname a Wi-Fi profile without its own hostname uses: the last one the user picked. */
    fun getDefaultHostname(context: Context): String? = resolveLastHostname(context)

    /** Turns hostname mode on for the profile of [ssid]; the toast names the SSID. */
    fun enablePrivateDns(context: Context, mode: String, ssid: String, toastResId: Int, hostname: String) {
        writePrivateDnsMode(context, mode, ssid, toastResId, hostname)
        dnsApplied = true
    }

    /** Applies the off [mode] of the profile of [ssid]; the toast names the SSID. */
    fun disablePrivateDns(context: Context, mode: String, ssid: String, toastResId: Int) {
        writePrivateDnsMode(context, mode, ssid, toastResId)
        dnsApplied = true
    }

    /**
     * The current network has no Wi-Fi profile (or its profile has no usable hostname): puts back
     * the user's own policy, or the default off mode while a profile is still in force.
     */
    fun applyDefaultMode(context: Context, silent: Boolean) {
        dnsApplied = false
        val prefs = (context.applicationContext as DnsToggleApplication).appPrefs
        if (prefs.getString("active_ssid_override", null) == null) {
            restoreDnsPolicy(context, silent)
        } else {
            writePrivateDnsMode(context, prefs.getString("default_off_mode", "opportunistic") ?: "opportunistic")
        }
    }

    /**
     * Runs the policy again for the current network of the monitoring service; without a running
     * service the preferred policy is restored. [force] forgets what was applied before.
     */
    fun reevaluate(context: Context, force: Boolean) {
        if (force) {
            dnsApplied = false
            lastSpecifier = null
        }
        val service = WifiMonitoringService.instance
        if (service == null) {
            restoreDnsPolicy(context, true)
            return
        }
        launchJob(service, service.scope(), service.tracker.state.value, HashMap(service.tracker.capabilities), service.watchdogManager, service.lastSsid)
    }

    /** Handles [snapshot] (the monitor's current network) unless there is none yet. */
    @JvmStatic
    fun launchJob(context: Context, scope: CoroutineScope, snapshot: NetworkSnapshot?, networks: Map<*, *>?, manager: WatchdogManager, lastSsid: String?) {
        if (snapshot == null) return
        handleNetworkChange(context, scope, snapshot, networks, manager, lastSsid)
    }

    private suspend fun runTransition(restore: suspend () -> Unit) {
        restore()
    }

    /** Waits for the network to settle (a reconnect or roam often follows), then restores. */
    private suspend fun runSettledTransition(restore: suspend () -> Unit) {
        settling = true
        try {
            delay(SETTLE_DELAY_MS)
        } finally {
            settling = false
        }
        restore()
    }
}
