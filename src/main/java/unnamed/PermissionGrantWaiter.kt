package unnamed

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.milliseconds

/**
 * Waits for the WRITE_SECURE_SETTINGS grant attempt, keeps the progress shown for at least
 * five seconds, then closes the dialog or re-enables its buttons.
 */
suspend fun PermissionGrantWaiter(
    activity: MainActivity,
    dialog: Dialog,
    progressBar: View,
    grantAutoButton: Button,
    instructionButton: Button,
) {
    // Wall-clock time. If the clock moves, the minimum wait can grow or shrink.
    val startTime = System.currentTimeMillis()

    // Check immediately
    val granted = awaitPermissionCheck(activity)

    val elapsed = System.currentTimeMillis() - startTime
    // Pads the wait to 5000 ms in total. For example, a 1200 ms check leads to a 3800 ms delay,
    // and a check over 5 s leads to no delay.
    val delayMs = 5000L - elapsed
    if (delayMs > 0) {
        delay(delayMs.milliseconds)
    }

    activity.updatePermissionCard()

    // Checked again after the wait, since the grant may arrive while the progress is showing.
    val permissionOk =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_SECURE_SETTINGS,
        ) == PackageManager.PERMISSION_GRANTED

    if (permissionOk) {
        // The dialog closes whenever the permission is held, but the success toast shows only if
        // this attempt reported the grant.
        if (granted) {
            Toast.makeText(activity, R.string.permission_granted, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    } else {
        Toast.makeText(activity, R.string.grant_failed, Toast.LENGTH_SHORT).show()
        progressBar.visibility = View.GONE
        grantAutoButton.isEnabled = true
        instructionButton.isEnabled = true
    }
}

/**
 * The grant wait as a coroutine block for Java's CoroutineLauncher.launch (the trailing
 * continuation argument of the Java call is unused).
 */
class PermissionGrantWaiter(
    private val activity: MainActivity,
    private val dialog: Dialog,
    private val progressBar: View,
    private val grantAutoButton: Button,
    private val instructionButton: Button,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        PermissionGrantWaiter(activity, dialog, progressBar, grantAutoButton, instructionButton)
}
