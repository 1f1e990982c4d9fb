package unnamed

import android.provider.Settings
import com.pritalix.dnstoggle.DnsToggleApplication
import com.pritalix.dnstoggle.service.WifiMonitoringService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Re-runs the network policy of the monitoring service. [source] 0: the Wi-Fi profiles changed;
 * 1: the network snapshot changed (then the SSID is remembered as the service's lastSsid).
 */
class ServiceStateCollector(private val service: WifiMonitoringService, private val source: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Without a network snapshot there is nothing to evaluate.
        val snapshot = service.tracker.state.value ?: return
        // The job gets a copy of the capabilities, unaffected by later tracker updates. It also
        // gets the SSID from before this change, which is updated only afterwards.
        DnsPolicyEvaluator.launchJob(service, service.scope(), snapshot, HashMap(service.tracker.capabilities), service.watchdogManager, service.lastSsid)
        if (source == 1) {
            service.lastSsid = snapshot.ssid
        }
    }
}

/** The application's collector of the Wi-Fi profile list: a loaded list may start or stop the service. */
class ProfileListCollector(private val app: DnsToggleApplication) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null means the list has not loaded yet. onEntriesChanged runs on the main thread.
        if (value != null) {
            withContext(Dispatchers.Main) { app.onEntriesChanged() }
        }
    }
}

/** Start-up work of the application: reads the current Private DNS state into [DnsToggleApplication.dnsMode]. */
class StartupWorker(private val app: DnsToggleApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mode = Settings.Global.getString(app.contentResolver, "private_dns_mode")
        // Any value other than "hostname", including unset, maps to 1, the same mapping as in
        // SettingsObserver.
        app.dnsMode = if (mode == "hostname") 2 else 1
    }
}

/** Keeps the application watching the Wi-Fi profile list for as long as the process lives. */
class DnsReachabilityJob(private val app: DnsToggleApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        observeProfilesJob(app)
    }
}
