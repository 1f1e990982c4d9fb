package unnamed

import android.Manifest
import android.content.pm.PackageManager
import com.pritalix.dnstoggle.service.DnsToggleService
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Hands the WRITE_SECURE_SETTINGS request from the tile to the app: opens MainActivity with its
 * permission dialog and waits up to a minute for the grant.
 */
object PermissionRequestRelay {
    private const val WAIT_MS = 60_000L

    suspend fun requestSecureSettingsPermission(service: DnsToggleService): Boolean {
        // onToggleFailed runs on the main thread; code 2 opens the permission dialog in
        // MainActivity.
        withContext(Dispatchers.Main) { DnsToggleService.onToggleFailed(service, 2) }
        // Polls every 500 ms, about 120 checks in all. A timeout makes withTimeoutOrNull return
        // null, so the result is false. Cancelling the caller stops the polling.
        return withTimeoutOrNull(WAIT_MS.milliseconds) {
            while (service.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                delay(500.milliseconds)
            }
            true
        } ?: false
    }
}
