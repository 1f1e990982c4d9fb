package unnamed

import android.content.ComponentName
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Asks the system to refresh quick-settings tiles (through [DnsToggleTask]'s delayed request). */
object TileManager {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope and every later request.
     */
    @JvmField val scope = AppCoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Requests a listening pass for [component] so its tile redraws with the current state. */
    @JvmStatic
    fun requestTileUpdate(context: Context, component: ComponentName) {
        // The application context keeps the launched task from holding an activity or service.
        scope.launch(block = DnsToggleTask(context.applicationContext, component))
    }
}
