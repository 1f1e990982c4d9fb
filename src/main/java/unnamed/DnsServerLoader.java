package unnamed;

import java.util.List;

/**
 * The saved Private DNS hosts (HostnameEntry list) for the pickers, read from the host-list store.
 */
public final class DnsServerLoader {
    private DnsServerLoader() {
    }

    /**
     * The DNS picker calls this off the main thread, possibly as the first screen of a fresh
     * process, before the application's background loads have run; so both stores it reads are
     * loaded here if still empty (load keeps a value that arrived meanwhile).
     */
    public static List<HostnameEntry> getServers() {
        // With no prefs set yet, loading is skipped; the value returned may then be null.
        if (WifiStateHolder.hostsState.getValue() == null && WifiStateHolder.encryptedPrefs != null) {
            WifiStateHolder.load();
        }
        if (DnsProfileStore.profilesFlow.getValue() == null && DnsProfileStore.encryptedPrefs != null) {
            // The profile store is loaded here too, although its value is not returned.
            DnsProfileStore.load();
        }
        // Unchecked cast: the stored value is taken to be a HostnameEntry list, or null.
        return (List<HostnameEntry>) WifiStateHolder.hostsState.getValue();
    }
}
