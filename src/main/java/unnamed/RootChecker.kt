package unnamed

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import com.pritalix.dnstoggle.shizuku.ShizukuUserService
import com.pritalix.dnstoggle.ui.MainActivity
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rikka.shizuku.Shizuku

/**
 * The elevated routes for granting WRITE_SECURE_SETTINGS without a computer: Shizuku (a user
 * service running as shell runs `pm grant`) or root (`su -c pm grant ...`).
 */
object RootChecker {
    private const val TAG = "RootChecker"
    /**
     * Must match the filter in awaitShizukuPermission's listener, or the result is ignored and the
     * wait never ends.
     */
    private const val SHIZUKU_REQUEST_CODE = 7301
    /**
     * The same limit covers binding the Shizuku service and waiting for su to exit.
     */
    private const val TIMEOUT_MS = 15_000L

    /** Common locations of the su binary on rooted devices. */
    @JvmField
    val ROOT_BINARY_PATHS = arrayOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/su/bin/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
    )

    /** True when the Shizuku service is running (API 11 or later); its permission may still be missing. */
    @JvmStatic
    fun isShizukuAvailable(): Boolean =
        try {
            // Pre-v11 Shizuku lacks user services. Anything thrown, such as a missing binder,
            // counts as unavailable.
            Shizuku.pingBinder() && !Shizuku.isPreV11()
        } catch (e: Throwable) {
            false
        }

    /**
     * Asks for the Shizuku permission when needed, binds [ShizukuUserService], calls
     * grantWriteSecureSettings() in it and unbinds (removing the service process).
     */
    suspend fun grantViaShizuku(context: Context): Boolean {
        if (!awaitShizukuPermission()) return false
        // Not a daemon, and removed on unbind, so the grant process does not outlive this call.
        val args = Shizuku.UserServiceArgs(ComponentName(context.packageName, ShizukuUserService::class.java.name))
            .daemon(false)
            .processNameSuffix("grant")
            .version(1)
        // Set inside the coroutine so the finally block can unbind even after a timeout or an
        // exception.
        var connection: ServiceConnection? = null
        try {
            val binder = withTimeoutOrNull(TIMEOUT_MS) {
                suspendCancellableCoroutine<IBinder> { cont ->
                    val conn = object : ServiceConnection {
                        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                            // The isActive check keeps a late or repeated connection from resuming
                            // twice, which would throw, or after the timeout.
                            if (service != null && service.pingBinder() && cont.isActive) cont.resume(service)
                        }

                        override fun onServiceDisconnected(name: ComponentName?) {}
                    }
                    connection = conn
                    Shizuku.bindUserService(args, conn)
                }
            } ?: return false
            val service = ShizukuUserService.asInterface(binder)
            // The binder call blocks until the grant finishes, so it runs on the IO dispatcher.
            return withContext(Dispatchers.IO) { service.grantWriteSecureSettings() }
        } catch (e: Exception) {
            Log.w(TAG, "Shizuku grant failed", e)
            return false
        } finally {
            connection?.let {
                try {
                    Shizuku.unbindUserService(args, it, true)
                } catch (e: Exception) {
                    Log.w(TAG, "Shizuku unbind failed", e)
                }
            }
        }
    }

    private suspend fun awaitShizukuPermission(): Boolean {
        if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) return true
        // The user chose "deny and don't ask again" in Shizuku.
        if (Shizuku.shouldShowRequestPermissionRationale()) return false
        return suspendCancellableCoroutine { cont ->
            val listener = object : Shizuku.OnRequestPermissionResultListener {
                override fun onRequestPermissionResult(requestCode: Int, grantResult: Int) {
                    // Results for other request codes are ignored and the listener stays
                    // registered.
                    if (requestCode != SHIZUKU_REQUEST_CODE) return
                    // Removed before resuming, so the listener fires at most once.
                    Shizuku.removeRequestPermissionResultListener(this)
                    if (cont.isActive) cont.resume(grantResult == PackageManager.PERMISSION_GRANTED)
                }
            }
            Shizuku.addRequestPermissionResultListener(listener)
            // Keeps a cancelled wait from leaving the listener registered.
            cont.invokeOnCancellation { Shizuku.removeRequestPermissionResultListener(listener) }
            Shizuku.requestPermission(SHIZUKU_REQUEST_CODE)
        }
    }

    /** Runs `su -c pm grant <package> android.permission.WRITE_SECURE_SETTINGS`; true on exit code 0. */
    suspend fun grantViaRoot(packageName: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val process = Runtime.getRuntime().exec(
                arrayOf("su", "-c", "pm grant $packageName android.permission.WRITE_SECURE_SETTINGS"),
            )
            // If su has not exited within 15 s it is destroyed and counts as a failure; exitValue
            // is read only after a real exit.
            if (!process.waitFor(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                process.destroy()
                false
            } else {
                process.exitValue() == 0
            }
        } catch (e: Exception) {
            Log.w(TAG, "Root grant failed", e)
            false
        }
    }
}

/**
 * Tries to grant WRITE_SECURE_SETTINGS to the app: through Shizuku when it runs, else through
 * root with `su` wherever the system finds it ([RootChecker.ROOT_BINARY_PATHS] only picks the
 * dialog's label). Returns whether the app holds the permission afterwards.
 */
suspend fun awaitPermissionCheck(activity: MainActivity): Boolean {
    val context = activity.applicationContext
    // Shizuku is preferred; root is tried only when Shizuku is unavailable. The grant results are
    // ignored.
    if (RootChecker.isShizukuAvailable()) {
        RootChecker.grantViaShizuku(context)
    } else {
        RootChecker.grantViaRoot(context.packageName)
    }
    // The permission check decides the result, so a grant reported as failed that still took
    // effect returns true.
    return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SECURE_SETTINGS) ==
        PackageManager.PERMISSION_GRANTED
}
