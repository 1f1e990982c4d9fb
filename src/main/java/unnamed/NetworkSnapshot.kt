package unnamed

import android.net.NetworkCapabilities

/**
 * What the monitoring service knows about the current network. [ssid] is the normalized Wi-Fi
 * name (null when it cannot be read), [networkId] identifies the underlying network so a switch
 * between two networks can be told apart. [capabilities] is kept outside the equality, so signal
 * or bandwidth updates do not count as a new network state.
 */
data class NetworkSnapshot(
    val ssid: String?,
    val networkId: String?,
    val isVpn: Boolean,
    val isWifi: Boolean,
    val isValidated: Boolean,
    val isPrivateDnsActive: Boolean,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it. A copy() starts with
     * null capabilities.
     */
    var capabilities: NetworkCapabilities? = null
}

/**
 * Android reports SSIDs wrapped in double quotes when they are valid UTF-8; profiles store the
 * bare name.
 */
fun normalizeSsid(ssid: String): String =
    if (ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid
