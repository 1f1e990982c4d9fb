package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.milliseconds

/**
 * Keeps checking for the permission grant every two seconds, and dismisses the dialog
 * when the permission is detected.
 */
suspend fun PermissionRetryLoop(activity: MainActivity) {
    // The loop pauses below STARTED and starts over on return, so checks run only while visible.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        while (true) {
            val permissionOk =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_SECURE_SETTINGS,
                ) == PackageManager.PERMISSION_GRANTED

            if (permissionOk) {
                activity.updatePermissionCard()
                // Permission granted - dismiss dialog
                activity.permissionDialog?.takeIf { it.isShowing }?.let { dialog ->
                    dialog.dismiss()
                    Toast.makeText(activity, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                }
                break
            }
            // A 2000 ms poll interval. Without a grant, the loop runs until the lifecycle falls
            // below STARTED.
            delay(2000L.milliseconds)
        }
    }
}

/**
 * The retry loop as a coroutine block for Java's CoroutineLauncher.launch (continuation and kind
 * arguments of the Java call are unused).
 */
class PermissionRetryLoop(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PermissionRetryLoop(activity)
}
