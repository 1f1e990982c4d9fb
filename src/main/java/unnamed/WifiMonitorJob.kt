/*
 * Feeds profile-store updates and the service tracker's state into ServiceStateCollector
 * instances, told apart by 0 and 1; both collections run until cancelled.
 */
package unnamed

import com.pritalix.dnstoggle.service.WifiMonitoringService
import kotlinx.coroutines.flow.StateFlow

suspend fun monitorProfilesJob(service: WifiMonitoringService): Nothing =
    (DnsProfileStore.profiles as StateFlow<*>).collect(ServiceStateCollector(service, 0))

suspend fun monitorTrackerJob(service: WifiMonitoringService): Nothing =
    service.tracker.state.collect(ServiceStateCollector(service, 1))
