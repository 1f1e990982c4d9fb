/*
 * Tracks every network the system reports, VPNs included, and condenses them into one snapshot
 * shared by the whole app. register subscribes a tracker built with this monitor and publishes a
 * first snapshot. notifyChanged rebuilds the snapshot from the capabilities map. unregister stops
 * tracking, empties the map and resets the shared value to null. The flow lives in the companion
 * object, so every instance writes the same current value.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the capabilities of every network (VPNs included) and turns them into one
 * [NetworkSnapshot], published in [state]. The snapshot is also the app-wide [current] value.
 */
class NetworkMonitor(private val context: Context) {
    /**
     * A concurrent map, so it can be written from network callbacks while notifyChanged iterates
     * over it.
     */
    @JvmField val capabilities = ConcurrentHashMap<Network, NetworkCapabilities>()
    val state: StateFlow<NetworkSnapshot?> get() = current
    /**
     * On API 31 and later, this flag asks the system to include location-sensitive details such as
     * the Wi-Fi SSID in the capabilities; older versions have no such flag.
     */
    private val callback =
        if (Build.VERSION.SDK_INT >= 31) NetworkCapabilitiesTracker(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO, this)
        else NetworkCapabilitiesTracker(this)
    /**
     * Guards against registering the same callback twice, which ConnectivityManager rejects with
     * an exception.
     */
    private var registered = false

    private fun connectivity() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun register() {
        if (registered) return
        // The default request excludes VPNs; removing NOT_VPN lets VPN networks reach the callback
        // so isVpn can be set.
        val request = NetworkRequest.Builder().removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build()
        connectivity().registerNetworkCallback(request, callback)
        registered = true
        // Publishes a snapshot at once; with an empty map it has null ids and all flags false.
        notifyChanged()
    }

    fun unregister() {
        if (!registered) return
        registered = false
        connectivity().unregisterNetworkCallback(callback)
        // Clearing the map and the shared value means no stale network outlives the registration.
        capabilities.clear()
        mutableCurrent.value = null
    }

    /**
     * Rebuilds the snapshot from [capabilities]: Wi-Fi wins over other transports as the
     * underlying network; a VPN only sets isVpn.
     */
    fun notifyChanged() {
        var isVpn = false
        var wifi: Map.Entry<Network, NetworkCapabilities>? = null
        var other: Map.Entry<Network, NetworkCapabilities>? = null
        // Example: a VPN, a cellular and a Wi-Fi network give isVpn true and the Wi-Fi network as
        // primary. A VPN entry is never chosen as primary. Map order is unspecified, so among
        // several Wi-Fi networks the first one met wins.
        for (entry in capabilities.entries) {
            when {
                entry.value.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> isVpn = true
                entry.value.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> if (wifi == null) wifi = entry
                else -> if (other == null) other = entry
            }
        }
        val primary = wifi ?: other
        val caps = primary?.value
        // The network may already be gone, in which case the link properties are null and
        // isPrivateDnsActive reads false.
        val linkProperties = primary?.let { connectivity().getLinkProperties(it.key) }
        val snapshot = NetworkSnapshot(
            if (wifi != null) readSsid(wifi.value) else null,
            primary?.key?.toString(),
            isVpn,
            wifi != null,
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            linkProperties?.isPrivateDnsActive == true,
        )
        snapshot.capabilities = caps
        // The state flow ignores a value equal to the current one, so collectors see only changes
        // in the compared fields.
        mutableCurrent.value = snapshot
    }

    private fun readSsid(caps: NetworkCapabilities): String? {
        // On API 29 and later the SSID comes from the capabilities' transport info. Older
        // versions, or a missing or unknown SSID, fall back to the deprecated WifiManager
        // connection info.
        var ssid = if (Build.VERSION.SDK_INT >= 29) (caps.transportInfo as? WifiInfo)?.ssid else null
        if (ssid == null || ssid == WifiManager.UNKNOWN_SSID) {
            @Suppress("DEPRECATION")
            ssid = context.applicationContext.getSystemService(WifiManager::class.java)?.connectionInfo?.ssid
        }
        val normalized = ssid?.let { normalizeSsid(it) }
        // Normalizing strips the quotes, so "\"Home\"" becomes Home; an empty name or the
        // unknown-SSID placeholder gives null.
        return if (normalized.isNullOrEmpty() || ssid == WifiManager.UNKNOWN_SSID) null else normalized
    }

    companion object {
        private val mutableCurrent = MutableStateFlow<NetworkSnapshot?>(null)

        /** The latest snapshot of the running monitor; null while no monitor runs. */
        @JvmField val current: StateFlow<NetworkSnapshot?> = mutableCurrent

        /** True when [new] differs from [old] in a way the DNS policy cares about. */
        @JvmStatic
        fun hasChanged(old: NetworkCapabilities?, new: NetworkCapabilities): Boolean {
            // A first report with no previous capabilities always counts as a change.
            if (old == null) return true
            val transports = intArrayOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_ETHERNET)
            // Only these four transports are compared; other capability changes, such as
            // bandwidth, are ignored.
            if (transports.any { old.hasTransport(it) != new.hasTransport(it) }) return true
            if (old.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) != new.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return true
            // Below API 29 transportInfo is unavailable, so only transports and validation are
            // compared.
            if (Build.VERSION.SDK_INT < 29) return false
            // Two non-Wi-Fi capabilities both give a null SSID, which compares as equal.
            return (old.transportInfo as? WifiInfo)?.ssid != (new.transportInfo as? WifiInfo)?.ssid
        }
    }
}
