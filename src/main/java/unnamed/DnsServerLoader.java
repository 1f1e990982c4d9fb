package unnamed;

import java.util.List;

/**
 * The saved Private DNS hosts (HostnameEntry list) for the pickers, read from the host-list store.
 */
public final class DnsServerLoader {
    private DnsServerLoader() {
    }

    public static List<HostnameEntry> getServers() {
        return (List<HostnameEntry>) WifiStateHolder.hostsState.getValue();
    }
}
