package unnamed;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.service.WifiMonitoringService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ContextWrapper context;
    public final byte kind;

    public PrefsChangeListener(final ContextWrapper context, final byte kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * kind 0 expects the application as context, and any other kind expects the monitoring
     * service. key may be null, and neither branch reacts to it then.
     */
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {final ContextWrapper context=this.context;switch(this.kind){case 0:{final DnsToggleApplication dnsToggleApplication=(DnsToggleApplication)context;final int defaultMode=DnsToggleApplication.DEFAULT_MODE;if(ArrayHelper.toList(new String[] { "pref_auto_save_state", "pref_auto_save_host", "vpn_override_enabled", "connectivity_watchdog_enabled" }).contains(key)){dnsToggleApplication.updateWifiMonitoringService();}if(key!=null&&key.hashCode()==437740552&&key.equals("usb_debugging_tile_unlocked")){dnsToggleApplication.updateUsbDebuggingTile();}return;}default:{final WifiMonitoringService wifiMonitoringService=(WifiMonitoringService)context;final int serviceCode=WifiMonitoringService.SERVICE_CODE;if(ArrayHelper.toList(new String[] { "vpn_override_enabled", "vpn_dns_mode", "vpn_dns_hostname", "connectivity_watchdog_enabled", "connectivity_watchdog_probe_targets" }).contains(key)){final DnsPolicyEvaluator instance=DnsPolicyEvaluator.INSTANCE;final CoroutineScope scope=wifiMonitoringService.scope();final NetworkMonitor firstTracker=wifiMonitoringService.tracker;if(firstTracker==null){Checks.uninitialized("tracker");throw null;}final NetworkSnapshot connectionState=firstTracker.getState().getValue();final NetworkMonitor secondTracker=wifiMonitoringService.tracker;if(secondTracker==null){Checks.uninitialized("tracker");throw null;}final Map map=MapHelper.snapshot((ConcurrentHashMap)secondTracker.capabilities);final WatchdogManager watchdogManager=wifiMonitoringService.watchdogManager;if(watchdogManager==null){Checks.uninitialized("watchdogManager");throw null;}DnsPolicyEvaluator.launchJob(wifiMonitoringService,scope,connectionState,map,watchdogManager,wifiMonitoringService.lastState);}return;}}}
}
