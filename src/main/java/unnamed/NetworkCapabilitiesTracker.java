package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.ConcurrentHashMap;

public final class NetworkCapabilitiesTracker extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkCapabilitiesTracker(int i, NetworkMonitor networkMonitor) {
        super(i);
        this.monitor = networkMonitor;
    }

    /** For API levels below 31, where callbacks take no flags. */
    public NetworkCapabilitiesTracker(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        NetworkMonitor networkMonitor = this.monitor;
        if (NetworkMonitor.hasChanged((NetworkCapabilities) ((ConcurrentHashMap) networkMonitor.capabilities).get(network), networkCapabilities)) {
            ((ConcurrentHashMap) networkMonitor.capabilities).put(network, networkCapabilities);
            networkMonitor.notifyChanged();
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        network.getClass();
        NetworkMonitor networkMonitor = this.monitor;
        if (((ConcurrentHashMap) networkMonitor.capabilities).containsKey(network)) {
            ((ConcurrentHashMap) networkMonitor.capabilities).remove(network);
            networkMonitor.notifyChanged();
        }
    }
}
