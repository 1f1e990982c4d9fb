/*
 * Holds the suspend work for DnsToggleService: a delayed refresh, and a toggle that switches
 * private DNS between hostname mode and off. Before toggling, it asks for WRITE_SECURE_SETTINGS if
 * that permission is missing, then reports the outcome on the main thread.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Toast
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.service.DnsToggleService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

suspend fun DnsToggleService.updateAfterDelay() {
    // Waits 2000 ms, then calls update once.
    delay(2000.milliseconds)
    update()
}

suspend fun DnsToggleService.toggleDnsMode() {
    val permissionMissing = checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) != PackageManager.PERMISSION_GRANTED

    if (permissionMissing) {
        val success = PermissionRequestRelay.requestSecureSettingsPermission(this@toggleDnsMode)

        // The permission is checked again even when the relay reports success.
        if (!success || checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            withContext(Dispatchers.Main) {
                Toast.makeText(this@toggleDnsMode, R.string.error_permission_required, Toast.LENGTH_LONG).show()
            }
            return
        }
    }

    val currentMode = Settings.Global.getString(contentResolver, "private_dns_mode")
    // Any mode other than "hostname", including null, turns it on; "hostname" turns it off.
    val newIsActive = currentMode != "hostname"

    val result = DnsManager.setPrivateDnsMode(this, newIsActive)

    withContext(Dispatchers.Main) {
        if (result.success) {
            // The toggle time is recorded only after a successful write.
            lastToggleTime = System.currentTimeMillis()
            sendUpdate(newIsActive)
        } else if (result.errorMessage != null) {
            Toast.makeText(this@toggleDnsMode, result.errorMessage, Toast.LENGTH_LONG).show()
        }
    }
}
