/*
 * Keeps a NetworkMonitor's per-network capabilities map in step with ConnectivityManager
 * callbacks. It calls the monitor's notifyChanged only when an entry is added, changed or removed.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;


public final class NetworkCapabilitiesTracker extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    /**
     * This flags constructor needs API 31 or later, where NetworkCallback accepts flags.
     */
    public NetworkCapabilitiesTracker(int flags, NetworkMonitor monitor) {
        super(flags);
        this.monitor = monitor;
    }

    /** For API levels below 31, where callbacks take no flags. */
    public NetworkCapabilitiesTracker(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        NetworkMonitor monitor = this.monitor;
        // For a network seen for the first time the stored value is null, and hasChanged decides
        // whether that counts as a change. Only then is the map updated and notifyChanged called.
        if (NetworkMonitor.hasChanged(monitor.capabilities.get(network), networkCapabilities)) {
            monitor.capabilities.put(network, networkCapabilities);
            monitor.notifyChanged();
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        network.getClass();
        NetworkMonitor monitor = this.monitor;
        // Losing a network that is not tracked causes no notification.
        if (monitor.capabilities.containsKey(network)) {
            monitor.capabilities.remove(network);
            monitor.notifyChanged();
        }
    }
}
