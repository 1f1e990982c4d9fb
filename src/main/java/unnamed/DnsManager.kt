/*
 * Switches Android's system private DNS setting between hostname mode and an off mode, then
 * records the choice and reports it with a toast. setPrivateDnsMode resolves and validates the
 * hostname, writes Settings.Global, and uses getCurrentWifiSsid to decide whether the change goes
 * into a per-Wi-Fi profile or into the app's global preferences; the Java mask overload funnels
 * into it. Instances differ only by their kind byte, which the two profile-installer logging
 * methods consult. checkHostReachable wraps the isPortOpen TCP probe in a coroutine timeout, and
 * negate and both combine suspend checks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.pritalix.dnstoggle.DnsToggleApplication
import com.pritalix.dnstoggle.R
import java.io.Serializable
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Only logProfileResult and logCompressedProfile read kind: the value 27 turns both into no-ops,
 * and any other value logs.
 */
public class DnsManager(@JvmField val kind: Byte) {

    companion object {
        @JvmField val hostChecks = DnsManager(1)
        @JvmField val kind2 = DnsManager(2)
        @JvmField val kind3 = DnsManager(3)
        @JvmField val kind5 = DnsManager(5)
        @JvmField val kind6 = DnsManager(6)
        @JvmField val kind7 = DnsManager(7)
        @JvmField val kind8 = DnsManager(8)
        @JvmField val reachability = DnsManager(9)
        @JvmField val kind10 = DnsManager(10)
        @JvmField val kind11 = DnsManager(11)

        /**
         * The same 3000 ms bound serves as the socket connect timeout and as the outer coroutine
         * timeout.
         */
        @JvmStatic
        suspend fun checkHostReachable(hostname: String, port: Int): Boolean =
            reachability.checkHostReachable(hostname, port, 3000)

        /**
         * Returns InvalidHostname before anything is written, SecurityError or Error if a settings
         * write throws, and Ok otherwise, including when no profile or preference ends up saved.
         */
        @JvmStatic
        fun setPrivateDnsMode(context: Context, useHostname: Boolean, explicitHostname: String? = null, explicitOffMode: String? = null, silent: Boolean = false, showToast: Boolean = false, saveProfile: Boolean = false): DnsOperationResult {
            val resolver = context.contentResolver
            val app = context.applicationContext as DnsToggleApplication
            val prefs = app.getAppPrefs()
            var hostname: String? = explicitHostname
            val previousMode = Settings.Global.getString(resolver, "private_dns_mode")
            val previousHostname = Settings.Global.getString(resolver, "private_dns_specifier")
            if (useHostname) {
                // Hostname fallback order: the explicit argument, then the stored
                // last_used_hostname, then the specifier already in system settings.
                if (hostname.isNullOrEmpty()) {
                    val storedHostname = app.getEncryptedPrefs().getString("last_used_hostname", null)
                    if (storedHostname != null) {
                        val decrypted = ContextHolder.instance.decode(storedHostname)
                        // A stored value that decodes to anything other than HostnameDns yields
                        // null, so the system specifier is tried next.
                        hostname = if (decrypted is HostnameDns) decrypted.hostname else null
                    }
                }
                if (hostname.isNullOrEmpty()) {
                    hostname = Settings.Global.getString(resolver, "private_dns_specifier")
                }
                if (hostname.isNullOrEmpty()) {
                    return DnsOperationResult.InvalidHostname
                }
                // Labels of letters, digits and hyphens joined by single dots, with no label
                // starting or ending in a hyphen: "dns.example.org" passes, while "-a.com", "a..b"
                // and "a.b." fail. The 253-character limit is checked before the regex.
                val hostnameRegex = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$")
                if (hostname!!.length > 253 || !hostnameRegex.matcher(hostname).matches()) {
                    return DnsOperationResult.InvalidHostname
                }
            }

            // Hostname mode always applies "hostname"; otherwise the explicit off mode wins, then
            // the stored default_off_mode, then "opportunistic".
            val offModeToApply = if (useHostname) "hostname" else (explicitOffMode ?: prefs.getString("default_off_mode", "opportunistic") ?: "opportunistic")
            // Read before the settings write, so the profile is keyed to the network the change
            // was made on.
            val targetSsid = getCurrentWifiSsid(context)
            val isInVpn = prefs.getBoolean("is_in_vpn_override", false)
            // While the VPN override is active, the requested mode is also recorded in
            // PrefsUtil (the VPN DNS choice).
            if (isInVpn) {
                if (useHostname) {
                    if (hostname != null) PrefsUtil.saveDnsMode("hostname", hostname)
                } else {
                    PrefsUtil.saveDnsMode(offModeToApply, null)
                }
            }
            try {
                // The specifier is written before the mode, so once the mode reads "hostname" it
                // already points at the new host.
                if (useHostname && hostname != null) {
                    Settings.Global.putString(resolver, "private_dns_specifier", hostname)
                }
                // When the mode is unchanged, a different mode is written first
                if (previousMode == offModeToApply) {
                    // Example: previous "off" and target "off" writes "opportunistic" then "off";
                    // an unchanged "hostname" passes through "off". The final write therefore
                    // always changes the stored value.
                    Settings.Global.putString(resolver, "private_dns_mode", if (offModeToApply == "off") "opportunistic" else "off")
                }
                Settings.Global.putString(resolver, "private_dns_mode", offModeToApply)
            } catch (e: SecurityException) {
                Log.e("DnsManager", "Failed to update private DNS mode", e)
                return DnsOperationResult.SecurityError
            } catch (e: Exception) {
                Log.e("DnsManager", "Unexpected error updating private DNS mode", e)
                return DnsOperationResult.Error
            }

            var profileSaved = false
            // A profile is saved only on a known SSID, when the caller asks for it, and while the
            // VPN override is inactive.
            if (targetSsid != null && saveProfile && !isInVpn) {
                val autoSaveState = prefs.getBoolean("pref_auto_save_state", false)
                val autoSaveHostname = prefs.getBoolean("pref_auto_save_host", false)
                // Calls with an explicit hostname are governed by pref_auto_save_host, and all
                // others by pref_auto_save_state. For example, picking a host with auto-save-host
                // off saves nothing, even when auto-save-state is on.
                val criteriaMet = if (explicitHostname != null) autoSaveHostname else autoSaveState
                if (criteriaMet) {
                    // Without auto-save-host, the new hostname is not stored, and the profile
                    // keeps the hostname it already had.
                    val hostnameToSave = if (useHostname && autoSaveHostname) hostname else null
                    val states = DnsProfileStore.profiles.value
                    val existing = states?.find { it.ssid == targetSsid }
                    DnsProfileStore.applyMode(targetSsid, hostnameToSave ?: existing?.hostname, if (!useHostname) explicitOffMode else null, useHostname, false, true)

                    // This profile toast does not check silent; only showToast or the
                    // show_toast_notification preference decide.
                    if (showToast || prefs.getBoolean("show_toast_notification", true)) {
                        val msgResId = if (useHostname) R.string.notif_wifi_profile_dns_on else R.string.notif_wifi_profile_dns_off
                        ToastHelper.show(context, context.getString(msgResId, targetSsid))
                    }
                    profileSaved = true
                }
            }

            // Global preferences record the change only when no profile took it and the VPN
            // override is off; the last hostname is stored encoded through ContextHolder.
            if (!profileSaved && !isInVpn) {
                if (hostname != null) app.getEncryptedPrefs().edit().putString("last_used_hostname", ContextHolder.instance.encode(hostname)).apply()
                if (!useHostname && explicitOffMode != null) prefs.edit().putString("default_off_mode", explicitOffMode).apply()
                prefs.edit().putString("preferred_dns_mode", offModeToApply).apply()
            }

            // A saved profile already produced its own toast above, so this one is skipped in that
            // case.
            if (!silent && (showToast || prefs.getBoolean("show_toast_notification", true)) && !profileSaved) {
                // Posted to the main looper so the toast is shown on the main thread whatever
                // thread called; the values captured here are those from the time of the call.
                Handler(Looper.getMainLooper()).post {
                    run {
                        val isNowHostnameMode = useHostname
                        val modeWasHostname = previousMode == "hostname"
                        // Entering hostname mode from another mode names the previously stored
                        // specifier if there was one, otherwise the newly resolved hostname.
                        if (isNowHostnameMode && !modeWasHostname) {
                            val message = if (previousHostname != null) {
                                val hostnameDisplay = previousHostname
                                app.getString(R.string.sticky_enabled, hostnameDisplay)
                            } else {
                                val hostnameDisplay = hostname
                                app.getString(R.string.sticky_set_and_enabled, hostnameDisplay ?: "<removed>")
                            }
                            ToastHelper.show(app, message)
                        } else if (hostname != null && previousHostname != hostname) {
                            val hostnameDisplay = hostname
                            ToastHelper.show(app, app.getString(R.string.sticky_hostname_written, hostnameDisplay))
                        } else {
                            val prettyMode = offModeToApply
                            val prettyPreviousMode = previousMode
                            // Any other case shows a previous-to-new mode message; a null or
                            // unrecognised previous mode shows as short_mode_unkn.
                            val targetMode = when (prettyMode) {
                                "off" -> app.getString(R.string.short_mode_off)
                                "opportunistic" -> app.getString(R.string.short_mode_opport)
                                "hostname" -> app.getString(R.string.short_mode_hostn)
                                else -> app.getString(R.string.short_mode_unkn)
                            }
                            val currentMode = when (prettyPreviousMode) {
                                "hostname" -> app.getString(R.string.short_mode_hostn)
                                "off" -> app.getString(R.string.short_mode_off)
                                "opportunistic" -> app.getString(R.string.short_mode_opport)
                                else -> app.getString(R.string.short_mode_unkn)
                            }
                            ToastHelper.show(app, app.getString(R.string.toast_mode_changed, currentMode, targetMode))
                        }
                    }
                }
            }
            return DnsOperationResult.Ok
        }

        /**
         * The Java call form with a defaults mask over (context, useHostname, explicitHostname,
         * explicitOffMode, silent, showToast, saveProfile), bit n for parameter n: a set bit takes
         * the parameter's default; a clear showToast bit forces the toast. These callers are user
         * actions (28 toggle, 56 picker, 96 main switch), so none is silent and each may auto-save
         * the Wi-Fi profile, as the auto-save settings allow.
         */
        @JvmStatic
        fun setPrivateDnsMode(context: Context, useHostname: Boolean, explicitHostname: String?, explicitOffMode: String?, mask: Int): DnsOperationResult =
            setPrivateDnsMode(
                context,
                useHostname,
                if (mask and 4 != 0) null else explicitHostname,
                if (mask and 8 != 0) null else explicitOffMode,
                silent = false,
                showToast = mask and 32 == 0,
                saveProfile = true,
            )

        /**
         * An SSID in lastDnsOverride short-circuits detection. Otherwise the active network's
         * transport info is used on API 29+, falling back to the deprecated
         * WifiManager.connectionInfo.
         */
        @JvmStatic
        fun getCurrentWifiSsid(context: Context): String? {
            val app = context.applicationContext as? DnsToggleApplication
            app?.lastDnsOverride?.let { return it }
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            var wifiInfo: WifiInfo? = null
            // VPN transport is accepted too; when transportInfo is not a WifiInfo, the cast gives
            // null and the WifiManager path runs.
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) && Build.VERSION.SDK_INT >= 29) {
                wifiInfo = capabilities.transportInfo as? WifiInfo
            }
            if (wifiInfo == null) {
                @Suppress("DEPRECATION")
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                @Suppress("DEPRECATION")
                wifiInfo = wifiManager.connectionInfo
            }
            val ssid = wifiInfo?.ssid
            val normalized = if (ssid != null) normalizeSsid(ssid) else null
            // Returns null for a missing or empty name and for Android's "<unknown ssid>"
            // placeholder, which is reported when the SSID is not readable.
            return if (!normalized.isNullOrEmpty() && normalized != "<unknown ssid>" && ssid != null) normalizeSsid(ssid) else null
        }
    }

    /**
     * withTimeoutOrNull yields null on timeout, which maps to false, the same result as a failed
     * connect.
     */
    suspend fun checkHostReachable(hostname: String, port: Int, timeoutMs: Int): Boolean =
        withTimeoutOrNull(timeoutMs.milliseconds) {
            isPortOpen(hostname, port, timeoutMs)
        } ?: false

    suspend fun negate(check: DnsStateCoroutine): Boolean = !check()

    /**
     * Short-circuits: when the first check is false, the second is never invoked.
     */
    suspend fun both(first: DnsStateCoroutine, second: DnsStateCoroutine): Boolean {
        if (!first()) {
            return false
        }
        return second()
    }

    private fun ignoreDiagnostic() {}

    private fun ignoreResult(code: Int, data: Serializable?) {}

    // Logs profile installer results unless this is the silent variant
    fun logProfileResult(code: Int, data: Serializable?) {
        // Codes map to installer result names; 9 and unknown codes produce an empty message. Codes
        // 6, 7 and 8 are logged as errors, with data passed as the Throwable.
        when (kind.toInt()) {
            27 -> {}
            else -> {
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    fun c(activity: Activity): Boolean = true

    fun logCompressedProfile() {
        when (kind.toInt()) {
            27 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

}

/** True when a TCP connection to [host]:[port] opens within [timeoutMs]. */
suspend fun isPortOpen(host: String, port: Int, timeoutMs: Int): Boolean =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // The blocking connect runs on the IO dispatcher so it does not hold the caller's thread.
        try {
            // use closes the socket after a successful connect.
            java.net.Socket().use { socket ->
                socket.connect(java.net.InetSocketAddress(host, port), timeoutMs)
                true
            }
        } catch (e: java.io.IOException) {
            // Covers a refused connection, a timeout (SocketTimeoutException) and an unresolvable
            // host (UnknownHostException).
            false
        } catch (e: IllegalArgumentException) {
            // Thrown for a port outside 0..65535 or a negative timeout.
            false
        }
    }
