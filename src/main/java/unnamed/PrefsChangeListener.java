/*
 * Reacts to shared preference changes for one of two owners, chosen by kind. Kind 0 treats the
 * context as the application object. For auto-save, VPN override or watchdog keys it updates the
 * Wi-Fi monitoring service, and the tile-unlock key updates the USB debugging tile. Any other kind
 * treats the context as the monitoring service and relaunches DNS policy evaluation for VPN or
 * watchdog keys.
 */
package unnamed;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.service.WifiMonitoringService;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ContextWrapper context;
    public final byte kind;

    public PrefsChangeListener(final ContextWrapper context, final byte kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The context must match kind, or the cast throws ClassCastException. In the service branch,
     * tracker and watchdogManager must already be set, and a null one is reported as uninitialized
     * and aborts the call. The current network snapshot, the capabilities map and the last SSID
     * are read at call time and passed to launchJob in the service scope. A key found in neither
     * list does nothing.
     */
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {final ContextWrapper context=this.context;switch(this.kind){case 0:{final DnsToggleApplication app=(DnsToggleApplication)context;if(ArrayHelper.toList(new String[] { "pref_auto_save_state", "pref_auto_save_host", "vpn_override_enabled", "connectivity_watchdog_enabled" }).contains(key)){app.updateWifiMonitoringService();}if("usb_debugging_tile_unlocked".equals(key)){app.updateUsbDebuggingTile();}return;}default:{final WifiMonitoringService service=(WifiMonitoringService)context;if(ArrayHelper.toList(new String[] { "vpn_override_enabled", "vpn_dns_mode", "vpn_dns_hostname", "connectivity_watchdog_enabled", "connectivity_watchdog_probe_targets" }).contains(key)){final CoroutineScope scope=service.scope();final NetworkMonitor firstTracker=service.tracker;if(firstTracker==null){Checks.uninitialized("tracker");throw null;}final NetworkSnapshot snapshot=firstTracker.getState().getValue();final NetworkMonitor secondTracker=service.tracker;if(secondTracker==null){Checks.uninitialized("tracker");throw null;}final Map networks=MapHelper.snapshot(secondTracker.capabilities);final WatchdogManager watchdogManager=service.watchdogManager;if(watchdogManager==null){Checks.uninitialized("watchdogManager");throw null;}DnsPolicyEvaluator.launchJob(service,scope,snapshot,networks,watchdogManager,service.lastSsid);}return;}}}
}
